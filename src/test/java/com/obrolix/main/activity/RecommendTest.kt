/*
 * Drives a first login through the real screens under Robolectric against the shared local
 * backend. A code login for an unknown number creates an account and hands off to the
 * recommendation screen, where ticks and the confirm button turn into follows. The store, the
 * saved account and the application's queue of started activities are shared state. Each is reset
 * or drained before the step that reads it, so assertions see only this test's starts.
 */
package com.obrolix.main.activity

import android.content.Intent
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.opened
import testsupport.tap
import testsupport.waitFor

/**
 * A code login that makes a new account opens the recommended users (with the set-password
 * screen above them); users ticked there (a second tap unticks) are followed, and the home tabs
 * open. The own profile then counts the follows. Opened without the first-login mark, the screen
 * starts no set-password screen.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendTest {

    @Test
    fun firstLoginFollowsTickedUsers() {
        // Reset first, or the first tap may land inside the guard window of an earlier tap and be
        // swallowed.
        app.media.lastClickTime = 0
        BackendServer.startShared()
        val store = BackendStore.get()
        store.reset()
        listOf("Pick A", "Pick B", "Pick C").forEach { store.standInLogin(it, true) }
        // With no saved login, the launcher's next started activity is the login screen built on
        // the following lines.
        AccountManager.getInstance().clear()
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        tap(login.binding.tabVerifyCode)
        login.binding.etPhone.setText("81200000736")
        tap(login.binding.codeButton)
        var step: LoginVerifyCodeInputActivity? = null
        // `opened` returns null until the activity exists, so the loop keeps polling and stores it
        // in `step` once found.
        waitFor { step = opened(LoginVerifyCodeInputActivity::class.java); step != null }
        // The store records the sent code per country code and number; "62" matches the default
        // prefix the login screen sends.
        step!!.codeInput.setText(store.lastCode("62", "81200000736"))
        tap(step!!.findViewById(2131362054))
        waitFor { step!!.isFinishing }

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Drains every queued start; the assertion requires exactly one, the recommendation
        // screen.
        val started = generateSequence { app.nextStartedActivity }.toList()
        assertEquals(listOf(RecommendActivity::class.java.name), started.map { it.component!!.className })
        assertTrue(started[0].getBooleanExtra("firstLogin", false))
        val screen = Robolectric.buildActivity(RecommendActivity::class.java, started[0]).setup().get()
        assertEquals(SetPwdActivity::class.java.name, app.nextStartedActivity.component!!.className)
        // The official account and the three others are recommended.
        waitFor { screen.adapter?.itemCount == 4 }
        val rows = (0 until 4).map { screen.recyclerView.findViewHolderForAdapterPosition(it)!!.itemView }
        val byName = rows.associateBy { it.findViewById<TextView>(com.garrevex.phonelive.R.id.item_user_name).text.toString() }
        assertEquals(setOf("Obrolix", "Pick A", "Pick B", "Pick C"), byName.keys)
        // Pick C is tapped twice, ticking then unticking it, so only A and B stay checked.
        for (name in listOf("Pick A", "Pick B", "Pick C", "Pick C")) tap(byName[name]!!)
        assertEquals(setOf("Pick A", "Pick B"), screen.adapter.items.filter { it.isChecked }.map { it.userNiceName }.toSet())
        tap(screen.findViewById(2131362085))
        waitFor { screen.isFinishing }
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        // The follow count loads asynchronously, so the text is polled until it reads "2".
        waitFor { main.profilePage!!.binding.subtitleText.text.toString() == "2" }
        assertEquals("2", main.profilePage!!.binding.subtitleText.text.toString())

        // Opened without the first-login mark, it starts no password screen.
        generateSequence { app.nextStartedActivity }.toList()
        // The queue was drained just above, so the null check below sees only starts made by this
        // second screen.
        val again = Intent(RuntimeEnvironment.getApplication(), RecommendActivity::class.java).putExtra("firstLogin", false)
        Robolectric.buildActivity(RecommendActivity::class.java, again).setup()
        assertNull(app.nextStartedActivity)
    }
}
