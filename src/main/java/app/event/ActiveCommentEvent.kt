package app.event

/** The comment count of a post changed; commentId carries the new count. */
class ActiveCommentEvent(@JvmField val commentId: Int, @JvmField val postId: String?)
