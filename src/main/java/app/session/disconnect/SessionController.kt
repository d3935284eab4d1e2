package app.session.disconnect

import com.valtatix.android.pulse.model.properties.Props

/**
 * The wallet session's controller: clears the stored session on disconnect, sends trace events and
 * remembers whether the session was disconnected.
 */
class SessionController(
    val sessionCleaner: SessionCleaner,
    val eventSender: EventSender,
) {
    var isDisconnected: Boolean = false
}

/** Removes the stored wallet session. */
interface SessionCleaner {
    suspend fun clear()
}

/** Sends an analytics event. */
fun interface EventSender {
    fun send(props: Props)
}
