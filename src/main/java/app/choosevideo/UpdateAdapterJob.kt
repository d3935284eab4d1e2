package app.choosevideo

import adapter.VideoAdapter
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseVideoGroupBean
import java.util.ArrayList

/**
 * Shows the loaded groups in the video list, reusing the adapter once one exists.
 */
class UpdateAdapterJob(private val activity: ChooseGroupVideoActivity, private val list: ArrayList<ChooseVideoGroupBean>) {
    fun execute() {
        // On the first call the adapter is built around this list and attached to the view, with
        // the activity as click listener.
        if (activity.videoAdapter == null) {
            activity.videoAdapter = VideoAdapter(activity.adapterParam, list)
            activity.videoAdapter!!.onClickVideoListener = activity
            activity.binding.videoList.adapter = activity.videoAdapter
            return
        }
        // Later calls refill the existing adapter's items in place and refresh the whole list.
        val data: MutableList<ChooseVideoGroupBean> = activity.videoAdapter!!.items
        data.clear()
        data.addAll(list)
        activity.videoAdapter!!.notifyDataSetChanged()
    }

}
