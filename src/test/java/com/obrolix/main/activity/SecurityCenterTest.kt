package com.obrolix.main.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import backend.BackendStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.securityCentre
import testsupport.startLoggedIn

/**
 * The security centre, opened from the profile tab's edit screen, asks for the account's security state on resume; until it is known a
 * tap on a row does nothing, then the rows show phone bound, email and wallet not bound, and open
 * the matching editor (phone and email with their bound flag, password change when one is set).
 */
@RunWith(RobolectricTestRunner::class)
class SecurityCenterTest {
    @Test
    fun showsStateAndOpensEditors() {
        val (_, main) = startLoggedIn { BackendStore.get().standInAccount("62", "81100033", "pass3333") }
        val controller = securityCentre(main).create().start()
        val centre = controller.get()
        centre.findViewById<View>(app.R.id.avatar_bg_layout).performClick()
        assertNull(shadowOf(centre).nextStartedActivity)
        controller.resume()

        val deadline = System.currentTimeMillis() + 10_000
        while (centre.hasPassword == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val phone = centre.findViewById<TextView>(2131363143)
        assertEquals(centre.getString(2131951680), phone.text.toString())
        assertEquals(centre.primaryColor, phone.currentTextColor)
        assertEquals(centre.getString(2131952274), centre.findViewById<TextView>(2131363142).text.toString())
        assertEquals(centre.warningColor, centre.findViewById<TextView>(2131363145).currentTextColor)

        centre.findViewById<View>(app.R.id.avatar_layout).performClick()
        val setPhone = shadowOf(centre).nextStartedActivity
        assertEquals(SetPhoneActivity::class.java.name, setPhone.component!!.className)
        assertEquals(1, setPhone.getIntExtra("hasBind", -1))
        centre.findViewById<View>(app.R.id.item_layout).performClick()
        assertEquals(0, shadowOf(centre).nextStartedActivity.getIntExtra("hasBind", -1))
        centre.findViewById<View>(app.R.id.avatar_bg_layout).performClick()
        assertEquals(ModifyPwdActivity::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
    }
}
