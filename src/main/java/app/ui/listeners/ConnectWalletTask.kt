package app.ui.listeners

import app.dispatch4.ActionHandler
import app.dynamic.dialog.CenteredDialog
import app.task.coroutine.AbstractCoroutineTask
import app.task.coroutine.connectWallet
import com.obrolix.main.activity.UserRegisterActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body the sign-up screen launches once a wallet is picked: hands the wallet
 * connection its callbacks, all sharing the waiting [dialog] (WalletPageAction kinds 12 to 15,
 * WalletRefreshAction kind 3); an approved account goes on to the wallet sign-up (ActionHandler
 * kind 8). It does its work in one step and never suspends. [continuation] is the completion the
 * compiled form of such a body takes; launch supplies its own, so it is not kept.
 */
class ConnectWalletTask(
    private val activity: UserRegisterActivity,
    private val wallet: AbstractCoroutineTask,
    private val dialog: CenteredDialog,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        connectWallet(
            activity, wallet, WalletPageAction(dialog, 12), WalletPageAction(dialog, 13),
            ActionHandler(8, dialog, activity), WalletPageAction(dialog, 14), WalletRefreshAction(dialog, 3),
            WalletPageAction(dialog, 15),
        )
    }
}
