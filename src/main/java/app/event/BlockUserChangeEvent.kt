package app.event

/** The current user blocked (blocked = true) or unblocked userId. */
class BlockUserChangeEvent(@JvmField val userId: String?, @JvmField val blocked: Boolean)
