/*
 * Saves the wallet session, mapped with the chain that SessionMappers.findChain returns, then
 * starts a SessionEventEmitter on FlowHolder.scope without waiting for it, then calls
 * onSessionUpdate.
 */
package app.session.disconnect

import app.walletconnect.session.WalletSession
import flow.FlowHolder
import flow.SessionEventEmitter
import mapper.SessionMappers
import kotlinx.coroutines.launch

internal suspend inline fun SessionController.restoreSession(
    session: WalletSession,
    onSessionUpdate: () -> Unit,
) {
    com.valtatix.appkit.client.a_2.apply {
        SessionMappers.findChain(b?.id, a).let {
            sessionSaver.save(SessionMappers.toSession(session, it))
            FlowHolder.scope.launch(block = SessionEventEmitter(session))
            onSessionUpdate.invoke()
        }
    }
}
