package com.obrolix.main.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A saved login whose token the server no longer knows gets code 700 on the home screen's
 * first request; the session-expired screen opens with the reason, and its button logs out and
 * leads to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
class SessionExpiredTest {
    @Test
    fun code700OpensSessionExpiredThenLogin() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Expired", true)
        AccountManager.getInstance().saveLogin(session[0], "no-longer-valid", false)
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val shadowApp = shadowOf(RuntimeEnvironment.getApplication())
        var opened: Intent? = null
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val next = shadowApp.nextStartedActivity
            if (next != null && next.component!!.className == LoginInvalidActivity::class.java.name) { opened = next; break }
            Thread.sleep(20)
        }
        assertNotNull(opened)

        val expired = Robolectric.buildActivity(LoginInvalidActivity::class.java, opened).setup().get()
        val reason = expired.findViewById<TextView>(2131362197).text.toString()
        assertEquals(expired.getString(app.R.string.msg_login_timeout), reason)
        expired.findViewById<android.view.View>(2131362077).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AccountManager.getInstance().isLoggedIn)
        assertEquals(UserLoginActivity::class.java.name, shadowOf(expired).nextStartedActivity.component!!.className)
    }
}
