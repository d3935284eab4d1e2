/*
 * Acts on an options sheet's answer by kind, casting item and target to that kind's types; for
 * kind 18 a delete request goes to the server, and its reply either reloads the comment panel
 * (code 0) or shows the server's message as a toast.
 */
package task

import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.media.AppUtils
import app.media.ResultListener
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.main.R
import com.obrolix.main.views.PostCommentDialogView

/**
 * Answer of an options sheet, by [kind]; 18: the comment panel's long-press options on [item]
 * (a PostCommentBean): "delete" removes the comment (Dynamic.delComment) and reloads the list.
 */
class ConversationCallback(private val kind: Int, private val item: Any?, private val target: Any?) : ResultListener {
    override fun onResult(resultCode: Int, resultData: String?) {
        when (kind) {
            // resultCode is the string resource id of the chosen option, so only the delete option
            // acts.
            18 -> if (resultCode == R.string.delete) {
                val comment = item as PostCommentBean
                val view = target as PostCommentDialogView
                val request = ApiClient.create("Dynamic.delComment", "deleteComment", "commentid", comment.id)
                request.params("token", ApiClient.putUid(request, "uid").token)
                // The post id comes from the panel's current postInfo.
                request.params("dynamicid", view.postInfo?.id)
                request.execute(object : ImageSelectionHelper() {
                    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                        if (code == 0) view.resetComments() else AppUtils.showToast(msg)
                    }
                })
            }
        }
    }
}
