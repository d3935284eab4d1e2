package app.lambda

import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.media.AppUtils
import app.media.ResultListener
import com.obrolix.common.bean.PostCommentBean
import com.obrolix.main.activity.PostDetailActivity
import events.CommentCountEvent
import org.greenrobot.eventbus.EventBus

/**
 * The answer of a comment's options sheet; kind 11: the post detail screen's long press on
 * [item]: its one option (2131951827, delete) removes the comment (Dynamic.delComment), then the
 * comment list reloads and the post's comment count drops by one.
 */
class CommentOptionCallback(private val kind: Int, private val target: Any?, private val item: Any?) : ResultListener {
    override fun onResult(resultCode: Int, resultData: String?) {
        when (kind) {
            11 -> if (resultCode == 2131951827) {
                val activity = target as PostDetailActivity
                val comment = item as PostCommentBean
                val request = ApiClient.create("Dynamic.delComment", "deleteComment", "commentid", comment.id)
                request.params("token", ApiClient.putUid(request, "uid").token)
                request.params("dynamicid", activity.postInfo?.id)
                request.execute(object : ImageSelectionHelper() {
                    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                        if (code != 0) {
                            AppUtils.showToast(msg)
                            return
                        }
                        val post = activity.postInfo ?: return
                        EventBus.getDefault().post(CommentCountEvent(post.id, maxOf(0, post.commentNum - 1)))
                        activity.refreshView?.initData()
                    }
                })
            }
        }
    }
}
