package com.obrolix.main.activity

import android.content.Intent
import android.view.View
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

/**
 * "Forgot password?" on the login screen opens the reset screen with the phone typed there;
 * a signed code is sent, mismatched new passwords are refused on the screen, then the code and
 * the new password reset it and the app logs in with it and opens the home tabs.
 */
@RunWith(RobolectricTestRunner::class)
class ResetPasswordTest {
    @Test
    fun forgotPasswordResetsAndLogsIn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        AccountManager.getInstance().clear()
        val uid = BackendStore.get().standInAccount("62", "81100011", "oldpass1")[0]
        val login = Robolectric.buildActivity(UserLoginActivity::class.java).setup().get()
        login.binding.etPhone.setText("81100011")
        login.binding.tvForgotPassword.performClick()
        val next = shadowOf(login).nextStartedActivity
        assertEquals(ResetPwdActivity::class.java.name, next.component!!.className)

        val reset = Robolectric.buildActivity(ResetPwdActivity::class.java, next).setup().get()
        assertEquals("81100011", reset.phoneInput.text.toString())
        reset.sendCodeText.performClick()
        waitFor { BackendStore.get().lastCode("62", "81100011") != null }
        reset.verifyCodeInput.setText(BackendStore.get().lastCode("62", "81100011"))
        reset.newPasswordInput.setText("newpass1")
        reset.confirmPasswordInput.setText("newpass2")
        reset.submitButton.performClick()
        assertEquals(View.VISIBLE, reset.passwordErrorText.visibility)
        assertEquals(reset.getString(app.R.string.account_str_23), reset.passwordErrorText.text.toString())

        reset.confirmPasswordInput.setText("newpass1")
        reset.submitButton.performClick()
        var home: Intent? = null
        waitFor {
            home = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: home
            home?.component?.className == MainActivity::class.java.name
        }
        assertNotNull(home)
        assertEquals(MainActivity::class.java.name, home!!.component!!.className)
        assertEquals(uid, AccountManager.getInstance().uid)
    }
}
