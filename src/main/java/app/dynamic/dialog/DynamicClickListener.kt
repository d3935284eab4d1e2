/*
 * Routes clicks on a DynamicDialog's views by the type index fixed when the listener is built: 0
 * to 2 close the dialog, 3 and 4 send dislike requests for the post or its author, and any other
 * index only plays the third emoji's animation. Both request paths are gated by
 * AppUtils.canTriggerNow and refused for the viewer's own post, and their results arrive in
 * DislikeCallback.
 */
package app.dynamic.dialog

import com.garrevex.phonelive.R
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import app.api.ApiClient
import app.media.AppUtils
import com.obrolix.common.bean.PostInfoBean

class DynamicClickListener(dialog: DynamicDialog, type: Int) :
    View.OnClickListener {
    val type: Int

    val dialog: DynamicDialog
    public override fun onClick(v: View?) {
        when (type) {
            0, 1, 2 -> dialog.dismiss()
            // When canTriggerNow returns false, the click does nothing at all.
            3 -> if (AppUtils.canTriggerNow()) {
                val dialog = dialog
                val bean: PostInfoBean = dialog.activeBean
                // Own posts are refused with a toast before any request is built.
                if (bean.isSelf()) {
                    AppUtils.showToastById(R.string.cannot_dislike)
                } else {
                    val id = dialog.activeBean.getId()
                    val callback = DislikeCallback(dialog, 0)
                    val request = ApiClient.getInstance().createRequest("Dynamic.DisLike", "Dynamic.DisLike")
                    // putUid is given the request and the key uid, and its result supplies the
                    // token parameter.
                    request.params("token", ApiClient.putUid(request, "uid").token)
                    request.params("dynamicid", id)
                    request.execute(callback)
                }
            }

            4 -> if (AppUtils.canTriggerNow()) {
                val dialog = dialog
                val bean: PostInfoBean = dialog.activeBean
                if (bean.isSelf()) {
                    AppUtils.showToastById(R.string.cannot_dislike)
                } else {
                    // Unlike type 3, this sends the author's user id as touid rather than the post
                    // id, and callback type 1 makes success animate emoji2.
                    val id = dialog.activeBean.getUserBean().getId()
                    val callback = DislikeCallback(dialog, 1)
                    val request =
                        ApiClient.getInstance().createRequest("Dynamic.DislikeAuthor", "Dynamic.DislikeAuthor")
                    request.params("token", ApiClient.putUid(request, "uid").token)
                    request.params("touid", id)
                    request.execute(callback)
                }
            }

            else -> if (AppUtils.canTriggerNow()) {
                val dialog = dialog
                val binding = dialog.binding
                dialog.playLikeAnimation(binding.emoji3 as AppCompatImageView)
            }
        }
    }

    init {
        this.type = type
        this.dialog = dialog
    }
}
