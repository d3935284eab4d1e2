package com.obrolix.main.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import testsupport.tap
import testsupport.waitFor

/**
 * On the login screen's code tab, "Get code" sends a code to the phone and opens the code
 * step; there a resend starts the 60-second countdown, a wrong code is refused with the server's
 * message, and the code the phone got logs in and opens the home tabs.
 */
@RunWith(RobolectricTestRunner::class)
class LoginVerifyCodeInputTest {

    /** Taps [view] past the screens' 500 ms repeat-tap guard. */
    @Test
    fun codeFromThePhoneLogsIn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val uid = BackendStore.get().standInAccount("62", "81200000701", "")[0]
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        tap(login.binding.tabVerifyCode)
        login.binding.etPhone.setText("81200000701")
        tap(login.binding.codeButton)
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        waitFor { opened = shadowApp.nextStartedActivity; opened != null }
        assertEquals(LoginVerifyCodeInputActivity::class.java.name, opened!!.component!!.className)

        val step = Robolectric.buildActivity(LoginVerifyCodeInputActivity::class.java, opened).setup().get()
        val resend = step.findViewById<TextView>(2131362078)
        tap(step.findViewById(2131362024))
        waitFor { step.countdownSeconds == 60 }
        assertEquals(step.getString(2131952428) + "60", resend.text.toString())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20))
        assertTrue(resend.text.toString().contains("40"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(40))
        assertEquals(0, step.countdownSeconds)
        assertTrue(resend.isEnabled)

        val code = BackendStore.get().lastCode("62", "81200000701")
        assertNotNull(code)
        step.codeInput.setText(if (code!!.endsWith("0")) code.dropLast(1) + "1" else code.dropLast(1) + "0")
        tap(step.findViewById(2131362054))
        waitFor { ShadowToast.getTextOfLatestToast() == "wrong verification code" }
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast())

        step.codeInput.setText(code)
        tap(step.findViewById(2131362054))
        waitFor { step.isFinishing }
        assertEquals(MainActivity::class.java.name, shadowApp.nextStartedActivity.component!!.className)
        assertEquals(uid, AccountManager.getInstance().uid)
    }
}
