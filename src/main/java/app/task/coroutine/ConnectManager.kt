@file:JvmName("ConnectManager")

package app.task.coroutine

import android.net.Uri
import app.choosevideo.AbsActivity
import app.common.ClipboardHolder
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import wallet.standin.WalletRelay

/**
 * Wallet connection requests that are waiting for the wallet app to answer; the countdown timer
 * clears them when its time runs out.
 */
@JvmField
val pendingRequests = CopyOnWriteArrayList<PendingState>()

/**
 * Asks [wallet] (the [ExternalWallet] picked in the wallet sheet) to connect: opens the wallet app,
 * sends the request through the relay and waits for its answer. While this screen is in the
 * background an answer is only recorded; the [LifecycleResumeObserver] delivers it when the
 * screen resumes, or starts the 15 s [TickCountdownTimer] when no answer came yet. Safe to call
 * from any thread: the work runs on the main thread.
 *
 * @param onOpenFailed the wallet app could not be opened
 * @param onRejected the wallet declined the connection
 * @param onConnected the wallet approved; gets the connected account
 * @param onFailed the request failed on the way
 * @param onTick each second of the countdown, with the seconds left
 * @param onTimeout no answer came before the countdown ran out
 */
fun connectWallet(
    activity: AbsActivity,
    wallet: AbstractCoroutineTask,
    onOpenFailed: () -> Unit,
    onRejected: () -> Unit,
    onConnected: (WalletAccount) -> Any?,
    onFailed: () -> Unit,
    onTick: (Long) -> Unit,
    onTimeout: () -> Unit,
) {
    val packageName = (wallet as ExternalWallet).packageName
    ClipboardHolder.scope.launch(Dispatchers.Main) {
        val launchIntent = activity.packageManager.getLaunchIntentForPackage(packageName)
        if (launchIntent == null) {
            onOpenFailed()
            return@launch
        }
        val connected: (WalletAccount) -> Unit = { onConnected(it) }
        val resumed = Ref.BooleanRef()
        val approved = Ref.BooleanRef()
        val account = Ref.ObjectRef<WalletAccount?>()
        val rejected = Ref.BooleanRef()
        val failed = Ref.BooleanRef()
        val timedOut = Ref.BooleanRef()
        // An answer recorded while the screen was away is reported when it is back.
        val answeredAway: () -> Unit = {
            when {
                rejected.element -> onRejected()
                failed.element -> onFailed()
                else -> onTimeout()
            }
        }
        val timer = TickCountdownTimer(onTick, resumed, timedOut, onTimeout)
        activity.lifecycleObservers?.add(
            LifecycleResumeObserver(activity, resumed, approved, account, rejected, failed, timedOut, connected, answeredAway, timer)
        )
        val listener = object : WalletRelay.Listener {
            lateinit var state: PendingState

            fun current(): PendingState = synchronized(this) { state }

            override fun onApproved(address: String, chainName: String) =
                answer(current(), WalletAccount(address, chainName), rejected)

            override fun onRejected() = answer(current(), null, rejected)

            override fun onError(error: Throwable) = answer(current(), null, failed)
        }
        synchronized(listener) {
            val uri = WalletRelay.connect(packageName, listener)
            listener.state = PendingState(uri, resumed, account, approved, timer, connected, rejected, answeredAway, failed)
            pendingRequests.add(listener.state)
        }
        launchIntent.data = Uri.parse(listener.state.address)
        activity.startActivity(launchIntent)
    }
}

/**
 * Hands the wallet's answer for [state] on: an [account] on approval, otherwise [flag] (declined
 * or failed) is set. A request the countdown already cleared is ignored.
 */
private fun answer(state: PendingState, account: WalletAccount?, flag: Ref.BooleanRef) {
    if (!pendingRequests.remove(state)) return
    ClipboardHolder.scope.launch(Dispatchers.Main) {
        if (account != null) {
            state.pendingAccount.element = account
            state.refreshFlag.element = true
        } else {
            flag.element = true
        }
        // Away from the screen: the resume observer reports it.
        if (!state.holder.element) return@launch
        if (account != null) {
            launch(block = CancelThenCallbackTask(state.observer, state.callback, account, null) as suspend CoroutineScope.() -> Unit)
        } else {
            launch(block = CancelThenInvokeTask(state.observer, state.finishCallback, null) as suspend CoroutineScope.() -> Unit)
        }
    }
}
