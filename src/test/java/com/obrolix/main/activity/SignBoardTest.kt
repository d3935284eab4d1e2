package com.obrolix.main.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import app.account.AccountManager
import app.dynamic.dialog.RewardDialog
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.waitFor

/**
 * A user who has not signed in today is offered today's reward (+10) on the home screen; on
 * the sign-in board (as the task centre opens it) the week shows today open, a tap on the ring
 * checks in ("+10", today done, a sign-in record); a second tap asks nothing more; the next day
 * the board shows yesterday done and the check-in counts two days in a row.
 */
@RunWith(RobolectricTestRunner::class)
class SignBoardTest {
    private fun openBoard(main: MainActivity): SignBoardActivity {
        val board = Robolectric.buildActivity(SignBoardActivity::class.java, Intent(main, SignBoardActivity::class.java)).setup().get()
        waitFor { board.binding.signIndicator.dayBeans.size == 7 }
        return board
    }

    private fun tapRing(board: SignBoardActivity) {
        app.media.lastClickTime = 0
        val ring = board.binding.signIndicator
        val now = SystemClock.uptimeMillis()
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            ring.dispatchTouchEvent(MotionEvent.obtain(now, now, action, ring.width / 2f, 40f, 0))
        }
    }

    @Test
    fun checkInShowsPointsAndCountsTheNextDay() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Signer", false)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.supportFragmentManager.findFragmentByTag(RewardDialog::class.java.name) != null }
        val reward = main.supportFragmentManager.findFragmentByTag(RewardDialog::class.java.name) as RewardDialog
        assertEquals("+10", reward.binding.pointsText.text.toString())
        reward.binding.closeButton.performClick()

        try {
            val board = openBoard(main)
            val ring = board.binding.signIndicator
            assertFalse(ring.signed)
            assertFalse(ring.dayBeans[3].isSigned)
            tapRing(board)
            waitFor { ring.signed && ring.dayBeans[3].isSigned }
            assertEquals(10, ring.signedCount)
            assertEquals(board.getString(R.string.s_03c8, 1, 1, 10), board.binding.signInfoText.text.toString())
            val records = board.daySignListFragment.binding.secondaryView.recyclerView
            waitFor { records.adapter!!.itemCount == 1 }
            tapRing(board) // signed: the ring takes no tap, so no refused sign-in is reported
            Thread.sleep(300)
            shadowOf(Looper.getMainLooper()).idle()
            assertNull(ShadowToast.getLatestToast())

            BackendStore.standInDaysAhead(1)
            val nextDay = openBoard(main)
            val nextRing = nextDay.binding.signIndicator
            assertTrue(nextRing.dayBeans[2].isSigned)
            assertFalse(nextRing.signed)
            tapRing(nextDay)
            waitFor { nextRing.signed }
            waitFor { nextDay.binding.signInfoText.text.toString() == nextDay.getString(R.string.s_03c8, 2, 2, 20) }
            assertEquals(nextDay.getString(R.string.s_03c8, 2, 2, 20), nextDay.binding.signInfoText.text.toString())
        } finally {
            BackendStore.standInDaysAhead(0)
        }
    }
}
