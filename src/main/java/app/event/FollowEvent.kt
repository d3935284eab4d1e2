package app.event

/** The current user followed or unfollowed userId; lists showing that user update their button. */
class FollowEvent {
    @JvmField var userId: String? = null
    @JvmField var attention: Int = 0
    @JvmField var mutualAttention: Int = 0

    var isAttent: Int
        get() = attention
        set(value) {
            attention = value
        }

    var isAttention: Int
        get() = attention
        set(value) {
            attention = value
        }

    /** The followed user's id ([userId]), as the interaction notices screen reads it. */
    val uid: String? get() = userId
}
