package app.event

/** The playable address of a post's video changed (after transcoding). */
class PostVideoLinkChangeEvent(@JvmField val postId: String?, @JvmField val videoUrl: String?)
