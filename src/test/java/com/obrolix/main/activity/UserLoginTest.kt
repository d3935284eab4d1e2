package com.obrolix.main.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.dynamic.dialog.TipDialog
import app.media.AppSettings
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor

/**
 * On the login screen the signed-out launcher opens, a phone number or an email with its
 * password logs in (token and IM user sign saved, home tabs open); an empty password or email is
 * refused on the screen; a banned account gets the ban reason in a dialog.
 */
@RunWith(RobolectricTestRunner::class)
class UserLoginTest {

    private fun openLogin(): UserLoginActivity {
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        return Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
    }

    /** Taps [view] past the screen's 500 ms repeat-tap guard. */
    @Test
    fun phoneAndPasswordLogIn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val uid = BackendStore.get().standInAccount("62", "81200000601", "secret601")[0]
        val login = openLogin()
        login.binding.etPhone.setText("81200000601")
        tap(login.binding.btnLogin)
        assertEquals(View.VISIBLE, login.binding.tvPasswordError.visibility)
        assertEquals(login.getString(2131952113), login.binding.tvPasswordError.text.toString())
        assertFalse(login.binding.btnLogin.isEnabled)

        login.binding.etPassword.setText("secret601")
        tap(login.binding.btnLogin)
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(AccountManager.getInstance().isLoggedIn)
        assertEquals(uid, AccountManager.getInstance().uid)
        assertTrue(AppSettings.getInstance().getStringValue("txImUserSign").isNotEmpty())
    }

    @Test
    fun emailAndPasswordLogIn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val uid = BackendStore.get().standInAccount(null, "j06@example.com", "secret603")[0]
        val login = openLogin()
        tap(login.binding.tabEmail)
        login.binding.etPassword.setText("secret603")
        tap(login.binding.btnLogin)
        assertEquals(login.getString(2131952329), login.binding.tvAccountError.text.toString())

        login.binding.etEmail.setText("j06@example.com")
        tap(login.binding.btnLogin)
        waitFor { login.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertEquals(uid, AccountManager.getInstance().uid)
    }

    @Test
    fun bannedAccountSeesTheReason() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val uid = BackendStore.get().standInAccount("62", "81200000602", "secret602")[0]
        BackendStore.get().standInBan(uid, "Spam posts", 3)
        val login = openLogin()
        login.binding.etPhone.setText("81200000602")
        login.binding.etPassword.setText("secret602")
        tap(login.binding.btnLogin)
        waitFor { login.supportFragmentManager.findFragmentByTag("LoginForbiddenDialogFragment") != null }
        val dialog = login.supportFragmentManager.findFragmentByTag("LoginForbiddenDialogFragment") as TipDialog?
        assertNotNull(dialog)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Spam posts", dialog!!.dialog!!.findViewById<TextView>(com.obrolix.main.R.id.tvTitle).text.toString())
        assertFalse(AccountManager.getInstance().isLoggedIn)
    }
}
