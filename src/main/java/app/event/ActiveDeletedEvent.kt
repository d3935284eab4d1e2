package app.event

/** A post was deleted, or marked not interesting (DislikeCallback); lists drop it. */
class ActiveDeletedEvent(@JvmField val postId: String?)
