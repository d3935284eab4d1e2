/*
 * Seeds BackendStore with a logged-in user holding two points entries and loads that user's
 * profile into AccountManager. It then walks MainActivity's profile tab to the level page, on to
 * MyScoreActivity, and out to its help link. Each screen is built from the intent the previous one
 * started, and every asynchronous load is awaited with waitFor before any assertion.
 */
package com.obrolix.main.activity

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.common.custom.CommonRefreshView
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor
import java.net.URL

/**
 * The own profile's level badge opens the level page, whose points row opens My points: the
 * balance and the history (earned and spent in their colours) from the stand-in; the help link
 * opens the in-app web page that the stand-in serves.
 */
@RunWith(RobolectricTestRunner::class)
class MyScoreTest {
    @Test
    fun balanceHistoryAndHelp() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Scorer", true)
        // 30 earned and then 12 spent give a balance of 30 - 12 = 18, the number both the level
        // page and My points must show.
        BackendStore.get().standInPoints(session[0], 30, "Invited a friend", 1)
        BackendStore.get().standInPoints(session[0], -12, "Spent", 2)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        // The profile screens read AccountManager's user info, so the test waits until the loaded
        // user is the seeded one.
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.showTab(4)
        waitFor { main.profilePage!!.binding.tvPrice.text.isNotEmpty() }
        tap(main.profilePage!!.binding.tvPrice)
        // Drains the activities MainActivity started until the level page's intent turns up,
        // skipping any that opened earlier.
        val toLevel = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component!!.className == SignUpLevelActivity::class.java.name }
        val level = Robolectric.buildActivity(SignUpLevelActivity::class.java, toLevel).setup().get()
        waitFor { level.binding.tvScore.text.isNotEmpty() }
        assertEquals("18", level.binding.tvScore.text.toString())
        tap(level.binding.tvScore)

        val score = Robolectric.buildActivity(MyScoreActivity::class.java, shadowOf(level).nextStartedActivity).setup().get()
        val list = score.findViewById<CommonRefreshView>(R.id.commonRefreshView).recyclerView
        waitFor { score.titleView.text.isNotEmpty() && list.adapter!!.itemCount == 2 }
        assertEquals("18", score.titleView.text.toString())
        // Robolectric lays nothing out on its own. Measuring and laying out the list creates the
        // child rows that getChildAt reads.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Child 0 is the spent entry, the one added last.
        val spent = list.getChildAt(0)
        assertEquals("Spent", spent.findViewById<TextView>(R.id.item_title).text.toString())
        assertEquals("-12", spent.findViewById<TextView>(R.id.item_request).text.toString())
        assertEquals(score.getColor(R.color.score_other), spent.findViewById<TextView>(R.id.item_request).currentTextColor)
        val earned = list.getChildAt(1).findViewById<TextView>(R.id.item_request)
        assertEquals("+30", earned.text.toString())
        assertEquals(score.getColor(R.color.score_gain), earned.currentTextColor)

        tap(score.findViewById(R.id.id_0141))
        val page = shadowOf(score).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        val url = page.getStringExtra("url")!!
        assertTrue(url, url.startsWith(System.getProperty("app.host")!!))
        // Fetches the help URL over HTTP from the shared BackendServer and checks the page it
        // serves.
        assertTrue(URL(url).readText().contains("/guide-en/"))
    }
}
