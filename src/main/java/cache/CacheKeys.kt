package cache

/** Keys of locally kept drafts. */
object CacheKeys {
    /** The comment draft key of a post: the post, the user answered, and the comment ids ("0" for none). */
    @JvmStatic
    fun build(postId: String, uid: String, commentId: String, replyId: String): String =
        "commentDraft_${postId}_${uid}_${commentId}_$replyId"
}
