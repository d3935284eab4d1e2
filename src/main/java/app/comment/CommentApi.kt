package app.comment

import app.account.AccountManager
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.media.AppSettings
import app.media.AppUtils
import cache.CacheKeys

/** Comment requests of the post detail screen. */
object CommentApi {
    /**
     * Drops the comment draft kept for the post and reply target (the same key as the input
     * sheet's, CacheKeys.build): the comment was sent.
     */
    @JvmStatic
    fun removeComment(postId: String?, toUid: String?, commentId: String?, parentId: String?) {
        AppSettings.getInstance().putString(CacheKeys.build(postId ?: "", toUid ?: "", commentId ?: "0", parentId ?: "0"), "")
    }

    /** Keeps [content] as the comment draft of the post and reply target, for the next time the input opens. */
    @JvmStatic
    fun addComment(postId: String?, toUid: String?, commentId: String?, parentId: String?, content: String?) {
        AppSettings.getInstance().putString(CacheKeys.build(postId ?: "", toUid ?: "", commentId ?: "0", parentId ?: "0"), content)
    }

    /**
     * Comments on the post, or replies to comment [commentId] (under top-level comment [parentId];
     * both "0" for a comment on the post itself), addressed to [toUid]. [onSent] runs once the
     * server took it; otherwise its message is shown.
     */
    @JvmStatic
    fun submitComment(
        postId: String?,
        toUid: String?,
        commentId: String?,
        parentId: String?,
        content: String?,
        onSent: (() -> Any?)?,
    ) {
        val account = AccountManager.getInstance()
        val request = ApiClient.getInstance().createPost("Dynamic.setComment", "setComment")
        request.params("uid", account.uid)
        request.params("token", account.token)
        request.params("dynamicid", postId)
        request.params("touid", toUid)
        request.params("commentid", commentId)
        request.params("parentid", parentId)
        request.params("content", content)
        request.execute(object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
                if (code == 0) {
                    onSent?.invoke()
                } else {
                    AppUtils.showToast(msg)
                }
            }
        })
    }
}
