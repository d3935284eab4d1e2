package app.event

/** The current user's "wow" state of a post changed. */
class WowStatusEvent(@JvmField val postId: String?, @JvmField val status: Int) {
    @JvmField val wowStatus: Int = status
}
