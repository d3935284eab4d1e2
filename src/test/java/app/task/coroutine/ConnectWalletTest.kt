package app.task.coroutine

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.choosevideo.AbsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import wallet.standin.WalletRelay

/**
 * A picked wallet app is opened with the connection request, and the
 * relay's answer reaches the screen when the user comes back to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ConnectWalletTest {
    /**
     * A bare AbsActivity subclass, so Robolectric has a concrete activity to host the connection.
     */
    class Host : AbsActivity()

    @After
    fun tearDown() {
        WalletRelay.approvedAddress = null
        /**
         * pendingRequests is shared state at package level; the timeout test expects it to be
         * emptied.
         */
        pendingRequests.clear()
    }

    private fun connect(outcomes: MutableList<String>, answerDelay: Long = 0L): Pair<org.robolectric.android.controller.ActivityController<Host>, Host> {
        val controller = Robolectric.buildActivity(Host::class.java)
        // The theme is set before setup so it is already in place when the activity is created.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        controller.setup()
        val activity = controller.get()
        val wallet = ComponentName("io.metamask", "io.metamask.MainActivity")
        val pm = shadowOf(activity.packageManager)
        // The activity and its MAIN/LAUNCHER filter let the wallet package resolve as an installed
        // launchable app.
        pm.addActivityIfNotPresent(wallet)
        pm.addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        WalletRelay.answerDelayMillis = answerDelay
        // Callbacks in order: open failed, rejected, connected with address and chain name,
        // failed, countdown tick, timeout.
        connectWallet(
            activity, MetaMaskWallet,
            { outcomes.add("open failed") }, { outcomes.add("rejected") },
            { outcomes.add("connected " + it.address + " " + it.chainName) }, { outcomes.add("failed") },
            { outcomes.add("tick $it") }, { outcomes.add("timeout") },
        )
        // Running the posted main-thread work makes the wallet intent start before connect
        // returns.
        shadowOf(Looper.getMainLooper()).idle()
        return controller to activity
    }

    private fun comeBack(controller: org.robolectric.android.controller.ActivityController<Host>) {
        // Pause and stop stand for the user leaving to the wallet app.
        controller.pause().stop()
        // The relay answers on its own thread.
        Thread.sleep(300)
        // This delivers whatever the relay posted to the main looper while the screen was stopped.
        shadowOf(Looper.getMainLooper()).idle()
        // Coming back to the screen is when the answer is expected to be handed to the callbacks.
        controller.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun approvedAccountReachesTheScreen() {
        WalletRelay.approvedAddress = "0x52908400098527886E0F7030069857D2E4169EE7"
        val outcomes = ArrayList<String>()
        val (controller, activity) = connect(outcomes)
        val opened = shadowOf(activity).nextStartedActivity
        // The package may be set on the component or on the intent itself, so either is accepted.
        assertEquals("io.metamask", opened.component?.packageName ?: opened.`package`)
        // The request reaches the wallet as a "wc:" URI in the intent's data.
        assertTrue(opened.dataString!!.startsWith("wc:"))
        comeBack(controller)
        // Exactly one outcome: the approved address with the chain name Ethereum.
        assertEquals(listOf("connected 0x52908400098527886E0F7030069857D2E4169EE7 Ethereum"), outcomes)
    }

    @Test
    fun declinedRequestIsReported() {
        val outcomes = ArrayList<String>()
        // approvedAddress is left null, so the relay declines.
        val (controller, _) = connect(outcomes)
        comeBack(controller)
        assertEquals(listOf("rejected"), outcomes)
    }

    @Test
    fun unansweredRequestTimesOutAfterTheCountdown() {
        WalletRelay.approvedAddress = "0x52908400098527886E0F7030069857D2E4169EE7"
        val outcomes = ArrayList<String>()
        // A 60-second answer delay keeps the relay from answering while the countdown runs.
        val (controller, _) = connect(outcomes, answerDelay = 60_000L)
        comeBack(controller)
        // Advancing the main looper clock by 16 seconds runs the countdown to its end: ticks
        // first, then timeout.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(16))
        assertTrue(outcomes.first().startsWith("tick "))
        assertEquals("timeout", outcomes.last())
        // The timeout must also drop the request from pendingRequests.
        assertTrue(pendingRequests.isEmpty())
    }
}
