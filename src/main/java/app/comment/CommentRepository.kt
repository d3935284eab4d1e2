package app.comment

/** Sending comments from the post comment sheet. */
object CommentRepository {
    /**
     * Comments on post [postId] addressed to [toUid]; [commentUid] and [commentId] name the comment
     * replied to ("0" both for a comment on the post itself). [onSent] runs once the server took it.
     */
    @JvmStatic
    fun sendComment(postId: String?, toUid: String, commentUid: String?, commentId: String?, content: String, onSent: () -> Any?) =
        CommentApi.submitComment(postId, toUid, commentUid, commentId, content, onSent)
}
