package app.ui.listeners

import app.api.ImageSelectionHelper
import app.dialogs.ActionSheetDialog
import app.event.BlockUserChangeEvent
import app.media.AppUtils
import com.obrolix.main.activity.PostDetailActivity
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.greenrobot.eventbus.EventBus

/**
 * Server answer to blocking a post's author from the post screen (kind 6): on success the author
 * goes on the IM blacklist too and the screens drop their posts; the message is shown either way
 * and the sheet closes.
 */
class PostActionCallback(
    private val kind: Int,
    private val activity: PostDetailActivity,
    private val dialog: ActionSheetDialog,
    private val blocked: Boolean
) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<String>?) {
        AppUtils.showToast(msg)
        dialog.dismiss()
        if (code != 0) return
        val userId = activity.postInfo.userBean.id
        V2TIMManager.getFriendshipManager().addToBlackList(listOf(userId),
            object : V2TIMValueCallback<List<V2TIMFriendOperationResult>> {
                override fun onSuccess(t: List<V2TIMFriendOperationResult>) {
                }

                override fun onError(code: Int, desc: String?) {
                }
            })
        EventBus.getDefault().post(BlockUserChangeEvent(userId, true))
        activity.finish()
    }
}
