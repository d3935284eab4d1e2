package com.obrolix.main.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import android.widget.TextView
import backend.BackendStore
import com.obrolix.common.bean.UserBean
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.securityCentre
import testsupport.startLoggedIn
import testsupport.waitFor
import testsupport.views

/**
 * The security centre's phone and email rows (profile tab, edit, security row) open SetPhoneActivity / SetEmailActivity with
 * "hasBind"; a code is sent, a wrong one is refused, the right one binds the account in the
 * backend stand-in, and the centre and the reloaded profile show it.
 */
@RunWith(RobolectricTestRunner::class)
class BindPhoneEmailTest {

    private fun byText(root: View, text: String) = views(root).first { it is TextView && it !is EditText && it.text.toString() == text }

    /** Opens the centre's row [rowId], sends a code to [account], types [code] and submits; returns the screen. */
    private fun bind(centre: SecurityCenterActivity, rowId: Int, account: String, code: () -> String?): Activity {
        centre.findViewById<View>(rowId).performClick()
        val intent = shadowOf(centre).nextStartedActivity
        assertEquals(0, intent.getIntExtra("hasBind", -1))
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(type, intent).setup().get()
        val root = screen.window.decorView
        val (accountInput, codeInput) = views(root).filterIsInstance<EditText>()
        accountInput.setText(account)
        byText(root, screen.getString(com.garrevex.phonelive.R.string.bind_get_code)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "code sent" }
        assertEquals("code sent", ShadowToast.getTextOfLatestToast())
        codeInput.setText(code())
        byText(root, screen.getString(com.garrevex.phonelive.R.string.bind_submit)).performClick()
        return screen
    }

    @Test
    fun phoneAndEmailAreBoundWithTheSentCodeOnly() {
        val controller = securityCentre(startLoggedIn("Binder").second).setup()
        val centre = controller.get()
        waitFor { centre.phoneBound != null }
        val wrong = bind(centre, app.R.id.avatar_layout, "13800138000") { "000000" + "x" }
        waitFor { ShadowToast.getTextOfLatestToast() == "wrong verification code" }
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast())
        assertFalse(wrong.isFinishing)

        val phone = bind(centre, app.R.id.avatar_layout, "13800138000") { BackendStore.get().lastCode("86", "13800138000") }
        waitFor { phone.isFinishing }
        assertTrue(phone.isFinishing)
        val email = bind(centre, app.R.id.item_layout, "binder@example.com") { BackendStore.get().lastCode(null, "binder@example.com") }
        waitFor { email.isFinishing }
        assertTrue(email.isFinishing)

        // Back on the security centre, which asks for the state again.
        centre.phoneBound = null
        controller.pause().resume()
        waitFor { centre.phoneBound != null }
        assertEquals(1, centre.phoneBound)
        assertEquals(1, centre.emailBound)
        var reloaded: UserBean? = null
        MainHttpUtil.loadUserInfo { reloaded = it }
        waitFor { reloaded != null }
        assertEquals("13800138000", reloaded!!.phoneNumber)
        assertEquals("binder@example.com", reloaded!!.email)
    }
}
