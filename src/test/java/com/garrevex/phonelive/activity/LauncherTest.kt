package com.garrevex.phonelive.activity

import app.account.AccountManager
import app.dynamic.dialog.RewardDialog
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.UserLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.waitFor

/**
 * The launcher opens the login screen when nobody is signed in, and the home tabs with a
 * saved login; the home tabs ask for today's sign-in (reward dialog when it is due) and load the
 * server config from the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun signedOutLauncherOpensLogin() {
        // Clearing removes any login a previous test saved, which would otherwise send the
        // launcher to the home tabs.
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(UserLoginActivity::class.java.name, next.component!!.className)
        // The launcher finishes itself after handing over.
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun savedLoginOpensHomeTabsAndLoadsConfig() {
        BackendServer.startShared()
        // The two entries returned by standInLogin are passed to saveLogin as the stored login.
        val session = BackendStore.get().standInLogin("Tester", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val next = shadowOf(launcher).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        // The main screen is built from the launcher's own intent, so it gets whatever extras the
        // launcher set.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        assertNotNull(main.tabsPage)
        // The config arrives from the backend asynchronously, so it is awaited before the check.
        waitFor { main.config != null }
        assertNotNull(main.config)
    }

    @Test
    fun dueSignInShowsRewardDialog() {
        BackendServer.startShared()
        // false as the second argument is what makes today's sign-in due for this user.
        val session = BackendStore.get().standInLogin("Newcomer", false)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        // The main screen is built directly, without the launcher; the saved login is all it
        // needs.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The reward dialog is shown under its class name as the tag.
        waitFor { main.supportFragmentManager.findFragmentByTag(RewardDialog::class.java.name) != null }
        assertNotNull(main.supportFragmentManager.findFragmentByTag(RewardDialog::class.java.name))
    }
}
