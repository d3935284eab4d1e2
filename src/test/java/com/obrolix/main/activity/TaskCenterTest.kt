/*
 * Runs one end-to-end flow against the shared backend. A login is saved and its user info loaded
 * before MainActivity is built. The task centre is then launched by hand from the intent the
 * profile tab started, and each row's button is clicked while the next started activity is read.
 * The global DebugConfig flag is switched on for one click only and reset before the following
 * clicks.
 */
package com.obrolix.main.activity

import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.model.DebugConfig
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.tap
import testsupport.waitFor

/**
 * The own profile's task row opens the task centre, which lists the stand-in's daily tasks
 * with their progress (today's sign-in done, posting and commenting to do); a task leads to the
 * sign-in board, the new post screen (refused while posting is switched off) or home.
 */
@RunWith(RobolectricTestRunner::class)
class TaskCenterTest {
    @Test
    fun tasksShowProgressAndLeadOn() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        // The backend has to be running before the login below and before the user-info request.
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Tasker", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        // loadUserInfo answers asynchronously, so the test polls until the stored info carries the
        // login's id (session[0]) before building the screen.
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        tap(main.profilePage!!.binding.bottomLayout)
        // Drains the started-activity queue up to the task-centre intent. If the queue runs dry,
        // nextStartedActivity gives null, the sequence ends and first() throws, which fails the
        // test.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == TaskCenterActivity::class.java.name }

        val centre = Robolectric.buildActivity(TaskCenterActivity::class.java, opened).setup().get()
        val list = centre.refreshView.recyclerView
        waitFor { list.adapter?.itemCount == 3 }
        // Without a measure and layout pass the RecyclerView has no child views, and getChildAt
        // would return null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Child index equals adapter position here only because all three rows fit in the
        // 1000×2000 frame unscrolled.
        fun row(i: Int, id: Int) = list.getChildAt(i).findViewById<View>(id)
        assertEquals("Daily sign-in", (row(0, R.id.title) as TextView).text.toString())
        assertEquals("1/1", (row(0, R.id.content) as TextView).text.toString())
        assertEquals(View.VISIBLE, row(0, R.id.btnAction).visibility)
        assertEquals(View.GONE, row(0, R.id.btnCheck).visibility)
        assertEquals("0/1", (row(1, R.id.content) as TextView).text.toString())
        assertEquals(centre.getString(R.string.task_todo), (row(1, R.id.btnCheck) as TextView).text.toString())
        assertEquals(View.VISIBLE, row(2, R.id.btnCheck).visibility)

        row(0, R.id.btnAction).performClick()
        assertEquals(SignBoardActivity::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
        // The flag is global, so finally resets it even if the click throws; the later clicks and
        // other tests then run with it off.
        DebugConfig.ENABLED = true
        try {
            row(1, R.id.btnCheck).performClick()
        } finally {
            DebugConfig.ENABLED = false
        }
        assertNull(shadowOf(centre).nextStartedActivity)
        assertEquals(centre.getString(R.string.no_video_upload), ShadowToast.getTextOfLatestToast())
        row(1, R.id.btnCheck).performClick()
        assertEquals(CreatePostActivity::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
        row(2, R.id.btnCheck).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(centre).nextStartedActivity.component!!.className)
    }
}
