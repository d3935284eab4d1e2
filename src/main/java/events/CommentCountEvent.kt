package events

/** EventBus event: the post [postId] now has [count] comments. */
class CommentCountEvent(@JvmField val postId: String, @JvmField val count: Int) {
    /** = [count], as PostDetailActivity reads it. */
    @JvmField
    val commentNum: Int = count
}
