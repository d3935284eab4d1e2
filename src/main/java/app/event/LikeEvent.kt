package app.event

/**
 * A post (or a comment of it) was liked or unliked somewhere; lists showing the post update its
 * heart and count. source/commentId tells where it came from (-888 = the post detail screen).
 */
class LikeEvent(
    @JvmField val commentId: Int,
    @JvmField val likeStatus: Int,
    @JvmField val postId: String?,
    @JvmField val likeCount: String?
) {
    @JvmField val source: Int = commentId
    @JvmField val isLike: Int = likeStatus
    @JvmField val likeNum: String? = likeCount
    /** The names the comment panel reads (likeStatus, likeCount, source). */
    @JvmField val kind: Int = likeStatus
    @JvmField val count: String? = likeCount
    @JvmField val userId: Int = commentId
}
