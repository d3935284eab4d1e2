package app.event

/** The review/transcode status of a post changed. */
class PostStatusChangeEvent(@JvmField val status: Int, @JvmField val postId: String?)
