/*
 * Starts logged in on an account created with an empty password and sets one on SetPwdActivity.
 * Pausing and resuming the security centre then makes it reload, so the same row opens
 * ModifyPwdActivity. A wrong old password keeps that screen open with the server's toast, and the
 * right one finishes it. Finally, a call to AccountRequests.sendPhoneCode with the number and the
 * new password returns code 0.
 */
package com.obrolix.main.activity

import android.text.method.PasswordTransformationMethod
import android.widget.TextView
import app.account.AccountRequests
import app.api.ImageSelectionHelper
import backend.BackendStore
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

/**
 * From the security centre (profile tab, edit, security row) an account without a password sets one (show/hide eye), and back
 * on the refreshed centre the same row opens the change screen: a wrong current password is
 * refused by the server, the right one changes it, and the new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
class ChangePasswordTest {
    /**
     * Reads the text of a plain toast, or else the message TextView of a custom toast view, or the
     * view itself when it is a TextView. Returns null when there is none.
     */
    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()
        ?: ShadowToast.getLatestToast()?.view?.let { it.findViewById<TextView>(android.R.id.message) ?: it as? TextView }?.text?.toString()

    @Test
    fun setThenChangePassword() {
        val (_, main) = startLoggedIn { BackendStore.get().standInAccount("62", "81100022", "") }
        val centre = securityCentre(main).setup()
        // hasPassword stays null until the centre's status request returns, and the row only picks
        // a target screen after that.
        waitFor { centre.get().hasPassword != null }
        centre.get().findViewById<android.view.View>(app.R.id.avatar_bg_layout).performClick()
        val set = Robolectric.buildActivity(SetPwdActivity::class.java, shadowOf(centre.get()).nextStartedActivity).setup().get()
        set.binding.passwordEyeIcon.performClick()
        // After the eye tap, the input shows plain text instead of masking it.
        assertFalse(set.binding.passwordInput.transformationMethod is PasswordTransformationMethod)
        set.binding.passwordInput.setText("first11")
        set.binding.confirmInput.setText("first11")
        // Lets real time pass before the tap, since the click guard counts real time.
        Thread.sleep(600)
        set.binding.submitButton.performClick()
        waitFor { set.isFinishing }
        assertTrue(set.isFinishing)

        // Pausing and resuming makes the centre query again, and it must now report a password.
        centre.pause().resume()
        waitFor { centre.get().hasPassword == true }
        centre.get().findViewById<android.view.View>(app.R.id.avatar_bg_layout).performClick()
        val modify = Robolectric.buildActivity(ModifyPwdActivity::class.java, shadowOf(centre.get()).nextStartedActivity).setup().get()
        modify.binding.oldPwdEdit.setText("wrong11")
        modify.binding.newPwdEdit.setText("second22")
        modify.binding.confirmPwdEdit.setText("second22")
        Thread.sleep(600)
        // Submits the change while the current password is wrong.
        modify.binding.backBtn.performClick()
        waitFor { toastText() == "old password is wrong" }
        assertEquals("old password is wrong", toastText())
        assertFalse(modify.isFinishing)

        modify.binding.oldPwdEdit.setText("first11")
        Thread.sleep(600)
        modify.binding.backBtn.performClick()
        waitFor { modify.isFinishing }
        assertTrue(modify.isFinishing)
        var loginCode: Int? = null
        // Sends the number with the new password. Code 0 means the server accepted that password.
        AccountRequests.sendPhoneCode("81100022", "second22", "62", object : ImageSelectionHelper() {
            override fun onResponse(code: Int, msg: String?, info: Array<String>?) { loginCode = code }
        })
        waitFor { loginCode != null }
        assertEquals(0, loginCode)
    }
}
