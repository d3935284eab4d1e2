/*
 * Handles a failed disconnect by sending a DISCONNECT_ERROR trace event through the owner, then
 * passing only the error's cause to callback.
 */
package app.session.disconnect

import model.ErrorResult
import com.valtatix.android.pulse.model.properties.Props

class DisconnectErrorHandler(
    private val owner: SessionController,
    private val callback: (Any) -> Unit
) : (ErrorResult) -> Unit {
    override fun invoke(error: ErrorResult) {
        owner.eventSender.send(Props("TRACE", "DISCONNECT_ERROR"))
        callback.invoke(error.cause)
    }
}
