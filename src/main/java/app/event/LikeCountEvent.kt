package app.event

/** The "wow" (hot) count of a post changed. */
class LikeCountEvent(@JvmField val postId: String?, @JvmField val hotNum: Int) {
    @JvmField val wows: Int = hotNum
}
