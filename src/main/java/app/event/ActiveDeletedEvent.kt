package app.event

/** A post was deleted; lists drop it. */
class ActiveDeletedEvent(@JvmField val postId: String?)
