/*
 * On a successful disconnect, sends a DISCONNECT_SUCCESS trace event, then runs markAndInvoke in a
 * coroutine on the shared scope, which clears the session before calling callback.
 */
package app.session.disconnect

import model.DisconnectResult
import com.valtatix.android.internal.common.scope
import com.valtatix.android.pulse.model.properties.Props
import kotlinx.coroutines.launch

class DisconnectSuccessHandler(
    private val owner: SessionController,
    private val callback: () -> Unit
) : (DisconnectResult) -> Unit {
    override fun invoke(result: DisconnectResult) {
        owner.eventSender.send(Props("TRACE", "DISCONNECT_SUCCESS"))
        scope.launch {
            owner.markAndInvoke(callback)
        }
    }
}
