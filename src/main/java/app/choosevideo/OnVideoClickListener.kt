package app.choosevideo

import com.obrolix.common.bean.ChooseVideoBean

/** Told which cell of the video grid was tapped (type 0 = record with the camera). */
interface OnVideoClickListener {
    fun onVideoClick(bean: ChooseVideoBean)
}
