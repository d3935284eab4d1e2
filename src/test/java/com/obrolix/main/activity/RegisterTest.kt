package com.obrolix.main.activity

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor

/**
 * From the login screen's sign-up link, a new phone number (country code picked from the
 * country list) gets a code, the inviter field
 * opens, and signing up with the code and the built-in inviter code logs the new account in and
 * opens the home tabs. Signing up without the code shows the code tip and sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterTest {

    /** Taps as a user does: the screen ignores a second tap within 500 ms. */
    @Test
    fun signUpByPhoneWithInviterCodeLogsIn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        tap(login.binding.tvRegister)
        val screen = Robolectric.buildActivity(UserRegisterActivity::class.java, shadowOf(login).nextStartedActivity).setup().get()
        val b = screen.binding
        val phone = "81200" + (System.currentTimeMillis() % 100000)

        // The country code comes from the country list (Singapore, +65).
        tap(b.llCountryCode)
        val pick = shadowOf(screen).nextStartedActivityForResult
        val countries = Robolectric.buildActivity(ChooseCountryActivity::class.java, pick.intent).setup().get()
        val list = countries.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        shadowOf(list).performItemClick(1)
        shadowOf(screen).receiveResult(pick.intent, shadowOf(countries).resultCode, shadowOf(countries).resultIntent)
        assertEquals("+65", b.tvCountryCode.text.toString())

        b.phone.setText(phone)
        tap(b.btnSendCode)
        waitFor { screen.inviterCodeShown }
        val code = BackendStore.get().lastCode("65", phone)
        assertNotNull(code)
        assertEquals(View.VISIBLE, b.rlInviterContent.visibility)

        // Mistake: signing up before typing the code.
        b.inviterCode.setText("8WYZ8X")
        tap(b.btnSendCode)
        assertEquals(View.VISIBLE, b.codeTip.visibility)
        assertEquals(screen.getString(app.R.string.s_02d3), b.codeTip.text.toString())
        assertNull(BackendStore.get().accountId("65", phone))

        b.code.setText(code)
        tap(b.btnSendCode)
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        var main: Intent? = null
        waitFor {
            val next = shadowApp.nextStartedActivity
            if (next?.component?.className == MainActivity::class.java.name) main = next
            main != null
        }
        assertNotNull(main)
        val uid = AccountManager.getInstance().uid
        assertEquals(BackendStore.get().accountId("65", phone), uid)
        assertTrue(BackendStore.get().invitedBy(uid).isNotEmpty())
    }
}
