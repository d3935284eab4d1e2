package com.obrolix.main.activity

import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import app.dynamic.dialog.ChooseWalletSheet
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.pickMetaMask
import testsupport.tap
import testsupport.waitFor
import testsupport.walletApproves
import wallet.standin.WalletRelay

/**
 * On the login screen the wallet button opens the wallet sheet; MetaMask approves the
 * connection for an address whose account exists, the app checks it and logs in with it (home
 * tabs); when the wallet declines, the screen says so and nobody is logged in; a wallet app that
 * is not installed is named and the sheet stays.
 */
@RunWith(RobolectricTestRunner::class)
class WalletLoginTest {
    @After
    fun tearDown() {
        WalletRelay.approvedAddress = null
    }

    private fun openLogin(address: String?) = run {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val controller = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup()
        walletApproves(controller.get(), address)
        tap(controller.get().binding.walletSwitch)
        pickMetaMask(controller)
        controller.get()
    }

    @Test
    fun approvedWalletLogsIn() {
        val uid = BackendStore.get().standInAccount("62", "81200000751", "")[0]
        BackendStore.get().standInWallet(uid, "0x52908400098527886E0F7030069857D2E4169E75", "Ethereum", 0)
        val login = openLogin("0x52908400098527886E0F7030069857D2E4169E75")
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(uid, AccountManager.getInstance().uid)
    }

    @Test
    fun walletNotInstalledIsNamed() {
        app.media.lastClickTime = 0
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        tap(login.binding.walletSwitch)
        waitFor { login.supportFragmentManager.findFragmentByTag("ChooseWalletSheetDialog") != null }
        val sheet = login.supportFragmentManager.findFragmentByTag("ChooseWalletSheetDialog") as ChooseWalletSheet
        tap(sheet.binding.firstOption)
        assertEquals(login.getString(com.obrolix.main.R.string.need_imtoken), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isAdded)
    }

    @Test
    fun declinedWalletIsReported() {
        val login = openLogin(null)
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(login.getString(com.obrolix.main.R.string.wallet_connect_rejected), ShadowToast.getTextOfLatestToast())
        assertFalse(AccountManager.getInstance().isLoggedIn)
    }
}
