package app.walletconnect.session

import app.task.coroutine.ModalDelegateImpl
import com.valtatix.android.internal.common.model.Namespace
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import wallet.standin.RelaySessions
import wallet.standin.WalletRelay

/**
 * The relay's session events reach the wallet delegate as SessionEventDispatcher routes them:
 * a declined request sends none, an approval carries the granted eip155 namespace, the wallet's
 * update and end of the session follow, and the relay going down reaches the connection state.
 */
class SessionEventsTest {
    /**
     * One scope owns every collector; it is cancelled in tearDown so none outlives the test.
     */
    private val scope = CoroutineScope(Dispatchers.Default + Job())

    @After
    fun tearDown() {
        scope.cancel()
        WalletRelay.approvedAddress = null
        // The relay is marked connected again so the next test starts with it up.
        RelaySessions.connected(true)
    }

    /**
     * Polls every 20 ms for up to 5 s; on timeout it returns quietly and leaves the asserts that
     * follow to fail.
     */
    private fun waitUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < deadline) Thread.sleep(20)
    }

    private fun request(address: String?): String {
        WalletRelay.answerDelayMillis = 0
        WalletRelay.approvedAddress = address
        // Set from the relay's listener callbacks and read by the polling loop.
        var answered = false
        val uri = WalletRelay.connect("io.metamask", object : WalletRelay.Listener {
            override fun onApproved(address: String, chainName: String) { answered = true }
            override fun onRejected() { answered = true }
            override fun onError(error: Throwable) { answered = true }
        })
        waitUntil { answered }
        // The topic sits between the three-character "wc:" prefix and '@': "wc:abc@2?…" gives
        // "abc".
        return uri.substring(3, uri.indexOf('@'))
    }

    @Test
    fun sessionEventsReachTheDelegate() {
        val delegate = ModalDelegateImpl()
        val seen = CopyOnWriteArrayList<WalletConnectEvent>()
        delegate.events.onEach { seen.add(it) }.launchIn(scope)
        delegate.listenTo(scope)
        // The pause lets both collectors subscribe before the first relay event.
        Thread.sleep(200)

        request(null)
        Thread.sleep(100)
        // A declined request must produce no event at all.
        assertEquals(emptyList<WalletConnectEvent>(), seen)

        val topic = request("0x52908400098527886E0F7030069857D2E4169E80")
        // The approval is the first and only event so far.
        waitUntil { seen.size == 1 }
        val approved = seen[0] as RelaySessions.Approved
        assertEquals(topic, approved.topic)
        // Each granted account is written as chain id, colon, address.
        assertEquals(listOf("eip155:1:0x52908400098527886E0F7030069857D2E4169E80"), approved.namespaces.getValue("eip155").accounts)

        RelaySessions.update(topic, "0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B", listOf("eip155:1", "eip155:137"))
        RelaySessions.end(topic, "User disconnected")
        // Three changes are sent back to back; the connection loss goes to connectionState, not to
        // events, so the list is expected to end at three.
        RelaySessions.connected(false)
        waitUntil { seen.size == 3 && !delegate.connectionState.value.isAvailable }
        val updated = (seen[1] as RelaySessions.Updated).namespaces.getValue("eip155")
        // An update to two chains yields one account per chain, along with the methods and events
        // lists shown.
        assertEquals(Namespace.Session(listOf("eip155:1", "eip155:137"),
            listOf("eip155:1:0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B", "eip155:137:0xAb5801a7D398351b8bE11C439e05C5B3259aeC9B"),
            listOf("personal_sign", "eth_sendTransaction"), listOf("accountsChanged", "chainChanged")), updated)
        assertEquals("User disconnected", (seen[2] as RelaySessions.Deleted).reason)
        assertFalse(delegate.connectionState.value.isAvailable)
    }
}
