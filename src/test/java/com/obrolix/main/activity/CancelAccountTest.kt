/*
 * Logs a user into both the account manager and the IM SDK, then walks from
 * NewCancelConditionActivity to CancelAccountActivity and taps its confirm text. Afterwards the
 * app and IM sessions are gone and MainActivity is started again. A direct base-info request with
 * the old token gets code 700.
 */
package com.obrolix.main.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL
import testsupport.waitFor
import testsupport.views

/**
 * The conditions screen lists the three cancellation conditions and leads to the
 * cancellation page; confirming there cancels the account in the backend stand-in, logs out of
 * the app and the IM SDK and restarts the home screen.
 */
@RunWith(RobolectricTestRunner::class)
class CancelAccountTest {

    @Test
    fun confirmedCancellationClosesTheAccount() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Leaving", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        // The third session element is passed as the IM credential. Idling the main looper lets
        // the login callback run before loginUser is checked.
        V2TIMManager.getInstance().login(session[0], session[2], null)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(session[0], V2TIMManager.getInstance().loginUser)

        val conditions = Robolectric.buildActivity(NewCancelConditionActivity::class.java).setup().get()
        // The conditions list must hold exactly three rows.
        assertEquals(3, conditions.findViewById<RecyclerView>(2131362784).adapter!!.itemCount)
        conditions.findViewById<View>(2131362103).performClick()
        val next = shadowOf(conditions).nextStartedActivity
        val page = Robolectric.buildActivity(CancelAccountActivity::class.java, next).setup().get()
        // Finds the confirm control by its localized text rather than by an id.
        val confirm = views(page.window.decorView).first { it is TextView && it.text.toString() == page.getString(R.string.profile_cancel_confirm) }

        confirm.performClick()
        waitFor { page.isFinishing }
        assertTrue(page.isFinishing)
        assertFalse(AccountManager.getInstance().isLoggedIn)
        assertTrue(V2TIMManager.getInstance().loginUser.isNullOrEmpty())
        assertEquals(MainActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        val reply = URL(System.getProperty("app.host") + "/appapi/?service=User.getBaseInfo&uid=" + session[0] + "&token=" + session[1]).readText()
        // Passing the reply as the assertion message shows the whole body when code 700 is
        // missing.
        assertTrue(reply, reply.contains("\"code\":700"))
    }
}
