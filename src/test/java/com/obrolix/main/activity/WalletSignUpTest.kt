package com.obrolix.main.activity

import android.content.Intent
import android.view.View
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.pickMetaMask
import testsupport.tap
import testsupport.waitFor
import testsupport.walletApproves
import wallet.standin.WalletRelay

/**
 * A new wallet signs up from the sign-up screen: the wallet approves, the app finds no
 * account for it, asks for an inviter code, then an email and its code; a wrong code is refused,
 * the right one creates the account with the wallet bound and opens the recommended users. The phone
 * number screen does the same with an SMS code (nothing in the app opens it; it is opened with the
 * extras the inviter code step gives the email screen); a missing code is pointed out first.
 */
@RunWith(RobolectricTestRunner::class)
class WalletSignUpTest {
    @After
    fun tearDown() {
        WalletRelay.approvedAddress = null
    }

    private fun <T : android.app.Activity> next(from: android.app.Activity, type: Class<T>): Intent {
        var started: Intent? = null
        waitFor { shadowOf(from).nextStartedActivity?.takeIf { it.component?.className == type.name }?.also { started = it } != null }
        return started!!
    }

    @Test
    fun newWalletSignsUpWithEmail() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val address = "0x7a250d5630B4cF539739dF2C5dAcb4c659F2488D"
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        tap(login.binding.tvRegister)
        val register = Robolectric.buildActivity(UserRegisterActivity::class.java, next(login, UserRegisterActivity::class.java)).setup()
        walletApproves(register.get(), address)
        tap(register.get().binding.walletLoginLabel)
        pickMetaMask(register)

        val inviter = Robolectric.buildActivity(BindInviterActivity::class.java, next(register.get(), BindInviterActivity::class.java)).setup().get()
        inviter.binding.etContent.setText("8WYZ8X")
        tap(inviter.binding.btnNext)
        val toEmail = next(inviter, WalletBindEmailAndLoginActivity::class.java)
        assertEquals(address, toEmail.getStringExtra("walletAddress"))
        val screen = Robolectric.buildActivity(WalletBindEmailAndLoginActivity::class.java, toEmail).setup().get()
        val b = screen.binding
        b.email.setText("j76@example.com")
        tap(b.ivBack)
        waitFor { !b.getCodeButton.isEnabled }
        val code = BackendStore.get().lastCode(null, "j76@example.com")

        b.code.setText(if (code == "000000") "111111" else "000000")
        tap(b.btnLogin)
        waitFor { ShadowToast.getTextOfLatestToast() == "wrong verification code" }
        assertFalse(AccountManager.getInstance().isLoggedIn)

        b.code.setText(code)
        tap(b.btnLogin)
        waitFor { screen.isFinishing }
        assertEquals(RecommendActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        val uid = BackendStore.get().accountId(null, "j76@example.com")
        assertEquals(uid, AccountManager.getInstance().uid)
        assertEquals(address, BackendStore.get().walletOf(uid))
    }

    @Test
    fun newWalletSignsUpWithPhone() {
        app.media.lastClickTime = 0
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val address = "0x1f9840a85d5aF5bf1D1762F925BDADdC4201F984"
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletBindPhoneAndLoginActivity::class.java)
            .putExtra("inviterCode", "8WYZ8X").putExtra("walletAddress", address).putExtra("walletChainName", "Ethereum")
        val screen = Robolectric.buildActivity(WalletBindPhoneAndLoginActivity::class.java, intent).setup().get()
        val b = screen.binding
        b.etPhone.setText("8120000076")
        tap(b.ivBack)
        waitFor { !b.getCodeButton.isEnabled }
        tap(b.btnSubmit)
        assertEquals(View.VISIBLE, b.tvCodeTip.visibility)
        assertEquals(screen.getString(com.obrolix.main.R.string.enter_valid_verification_code), b.tvCodeTip.text.toString())

        b.etCode.setText(BackendStore.get().lastCode("62", "8120000076"))
        tap(b.btnSubmit)
        waitFor { screen.isFinishing }
        assertEquals(RecommendActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertEquals(address, BackendStore.get().walletOf(BackendStore.get().accountId("62", "8120000076")))
    }
}
