package app.post2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.ActionRunner
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader
import app.recycler.BaseViewHolder

abstract class BasePostViewHolder(
    val rootView: View,
    val actionView: View,
    val avatarView: ImageView,
    val nameView: TextView
) : BaseViewHolder(rootView) {

    /**
     * The item click and the action click share one ActionRunner and differ only by the ClickThunk
     * index, 0 for the row and 1 for the action view.
     */
    open fun bindPost(data: PostInfoBean) {
        val runner = ActionRunner(7, data, this)
        val itemThunk = ClickThunk(runner, 0)
        rootView.setOnClickListener(itemThunk)
        val actionThunk = ClickThunk(runner, 1)
        actionView.setOnClickListener(actionThunk)
        // The avatar and name are read from data.userBean, so that bean must be present for every
        // post.
        ImageLoader.loadUrlPosted(rootView.context, data.userBean.avatar, avatarView)
        val userNiceName = data.userBean.userNiceName
        nameView.text = userNiceName
    }
}
