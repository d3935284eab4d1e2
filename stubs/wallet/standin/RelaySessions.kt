// Stand-in (see the class comment below): the wallet relay's side of approved sessions, part of WalletRelay.
package wallet.standin

import app.namespace.SessionNamespaceBuilder
import app.walletconnect.session.ConnectionState
import app.walletconnect.session.SessionApprovedEvent
import app.walletconnect.session.SessionDeleteRequest
import app.walletconnect.session.SessionUpdateEvent
import app.walletconnect.session.WalletConnectEvent
import com.valtatix.android.internal.common.model.Namespace
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Part of the wallet relay stand-in (see [WalletRelay]): what the relay tells the
 * wallet-connection client about sessions once a wallet answered, as the client's event flow
 * that the library's delegate collects: a session approved (with the namespace the wallet
 * grants), updated (new accounts or chains) or ended by the wallet, and whether the relay
 * connection is up. A test or the start command drives [update], [end] and [connected].
 */
object RelaySessions {
    @JvmField
    val events = MutableSharedFlow<WalletConnectEvent>(extraBufferCapacity = 64)

    @JvmField
    val connection = MutableStateFlow(ConnectionState(true))

    private val methods = listOf("personal_sign", "eth_sendTransaction")
    private val eventNames = listOf("accountsChanged", "chainChanged")

    class Approved(val topic: String, val namespaces: Map<String, Namespace.Session>) : SessionApprovedEvent()
    class Updated(val topic: String, val namespaces: Map<String, Namespace.Session>) : SessionUpdateEvent()
    class Deleted(val topic: String, val reason: String) : SessionDeleteRequest()

    /** The "eip155" namespace granting [address] on each of [chains] (CAIP-2 ids such as "eip155:1"). */
    private fun granted(address: String, chains: List<String>): Map<String, Namespace.Session> =
        mapOf(SessionNamespaceBuilder().invoke("eip155", chains, chains.map { "$it:$address" }, methods, eventNames))

    /** The wallet approved session [topic] for [address] on [chain] (sent by [WalletRelay.connect]). */
    @JvmStatic
    fun approve(topic: String, address: String, chain: String) {
        events.tryEmit(Approved(topic, granted(address, listOf(chain))))
    }

    /** The wallet changed session [topic] to [address] on [chains]. */
    @JvmStatic
    fun update(topic: String, address: String, chains: List<String>) {
        events.tryEmit(Updated(topic, granted(address, chains)))
    }

    /** The wallet ended session [topic]. */
    @JvmStatic
    fun end(topic: String, reason: String) {
        events.tryEmit(Deleted(topic, reason))
    }

    /** The relay connection went down or came back. */
    @JvmStatic
    fun connected(available: Boolean) {
        connection.value = ConnectionState(available)
    }
}
