package testsupport

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import androidx.fragment.app.FragmentActivity
import app.dynamic.dialog.ChooseWalletSheet
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import wallet.standin.WalletRelay

/** Installs MetaMask on the device and makes the relay stand-in approve [address] (null: decline). */
fun walletApproves(activity: Activity, address: String?) {
    val wallet = ComponentName("io.metamask", "io.metamask.MainActivity")
    val pm = shadowOf(activity.packageManager)
    pm.addActivityIfNotPresent(wallet)
    pm.addIntentFilterForActivity(wallet, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
    WalletRelay.answerDelayMillis = 0
    WalletRelay.approvedAddress = address
}

/**
 * Picks MetaMask in the wallet sheet that [host] shows, waits until the wallet app was opened,
 * and comes back to the screen from it, as the user does after answering in the wallet.
 */
fun <T : FragmentActivity> pickMetaMask(controller: ActivityController<T>) {
    val host = controller.get()
    waitFor { host.supportFragmentManager.findFragmentByTag("ChooseWalletSheetDialog") != null }
    tap((host.supportFragmentManager.findFragmentByTag("ChooseWalletSheetDialog") as ChooseWalletSheet).binding.secondOption)
    var opened: Intent? = null
    // Screens started before (kept in the same queue) are passed over.
    waitFor { generateSequence { shadowOf(host).nextStartedActivity }.firstOrNull { it.dataString?.startsWith("wc:") == true }?.also { opened = it } != null }
    check(opened != null) { "the wallet app was not opened" }
    controller.pause().stop()
    Thread.sleep(200) // the relay answers on its own thread
    controller.restart().resume()
    shadowOf(android.os.Looper.getMainLooper()).idle()
}
