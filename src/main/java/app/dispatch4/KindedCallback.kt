package app.dispatch4

/**
 * A player/recorder callback that runs [action]; [kind] names the call site (ChatVoiceAction 3
 * completion, 4 stop, 5 restart, 7 voice message state change; ChatActionFunction 7).
 */
class KindedCallback(
    private val action: () -> Any?,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = action()
}

/** The name ChatActionFunction gives [KindedCallback]. */
typealias DispatchCallback = KindedCallback
