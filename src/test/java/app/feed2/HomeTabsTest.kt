/*
 * Runs the home screen end to end against the shared backend server. The test seeds twelve posts
 * by one author, logs in a reader, builds the launcher and the main activity it starts, then walks
 * the tab pages in a fixed order. Later steps depend on earlier ones: the post added before the
 * refresh is first when the latest tab loads, and the follow tapped on a latest card is what fills
 * the following tab. Reordering the steps changes what each wait sees.
 */
package app.feed2

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import app.account.AccountManager
import app.post2.PostViewHolder
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor
import testsupport.waitTimed

/**
 * The home tabs list the posts the backend holds, ten a page: recommended (grid), latest
 * (cards) and following; paging past the first page, pulling to refresh, the following tab's
 * empty state, a card's text and readable time, following an author from a card, and a double
 * tap on the home tab that reloads the tab on screen.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabsTest {

    /**
     * Reads the post texts from the page's presenter, in list order. The !! throws if the page has
     * not created its presenter yet.
     */
    private fun titles(page: BasePostFragment) = page.presenter!!.posts.map { it.text }

    /**
     * Sends two down/up pairs at 0, 50, 120 and 170 ms after one shared down time, all at (5,5).
     * The view sees two taps whose downs are 120 ms apart.
     */
    private fun doubleTap(v: View) {
        val t = SystemClock.uptimeMillis()
        for ((at, action) in listOf(0L to MotionEvent.ACTION_DOWN, 50L to MotionEvent.ACTION_UP, 120L to MotionEvent.ACTION_DOWN, 170L to MotionEvent.ACTION_UP)) {
            // Every event uses t as its down time and t + at as its event time, so the four events
            // form one timed sequence.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + at, action, 5f, 5f, 0))
        }
    }

    @Test
    fun tabsPageRefreshFollowAndDoubleTap() {
        // The expected counts below assume reset leaves the store holding only the users and posts
        // created here.
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the tabs list every post the stand-in holds
        // Index 0 of the returned array is used as the user id, both for posting and as the first
        // saveLogin argument. Index 1 is the second saveLogin argument.
        val me = st.standInLogin("Reader", true)
        val author = st.standInLogin("Writer", true)
        // Posts are created 1 to 12 and the lists show the newest first. Page one therefore holds
        // Post 12 down to Post 3, and the next page holds Post 2 and Post 1.
        for (n in 1..12) st.standInPost(author[0], 0, "Post $n")
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val tabs = main.tabsPage!!
        // The test uses index 0 as the recommended grid, 2 as the latest cards and 3 as the
        // following tab.
        assertEquals(4, tabs.pages.size)

        val recommend = tabs.pages[0] as BasePostFragment
        waitFor { recommend.presenter?.itemCount == 10 }
        assertEquals((12 downTo 3).map { "Post $it" }, titles(recommend))
        recommend.refreshView.autoLoadMore()
        // The wait also requires the refresh layout to be back in RefreshState.None, so the
        // autoRefresh below starts from an idle layout.
        waitTimed { recommend.presenter!!.itemCount == 12 && recommend.refreshView.state == RefreshState.None }
        assertEquals("Post 1", titles(recommend).last())
        st.standInPost(author[0], 0, "Fresh")
        recommend.refreshView.autoRefresh()
        waitTimed { titles(recommend)[0] == "Fresh" }
        // Thirteen posts now exist, but the refresh reloads only the first page: 10 items, with
        // Fresh on top.
        assertEquals(10, recommend.presenter!!.itemCount)

        // The reader follows nobody yet, so the following tab shows its empty layout and no items.
        tabs.viewPager.currentItem = 3
        val following = tabs.pages[3] as BasePostFragment
        waitFor { following.refreshView.emptyLayout.visibility == View.VISIBLE }
        assertEquals(0, following.presenter!!.itemCount)

        tabs.viewPager.currentItem = 2
        val latest = tabs.pages[2] as BasePostFragment
        waitFor { latest.presenter?.itemCount == 10 }
        assertEquals("Fresh", titles(latest)[0])
        val list = latest.refreshView.recyclerView
        // The holder exists only after the list has laid out and bound its first row.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val card = list.findViewHolderForAdapterPosition(0) as PostViewHolder
        assertEquals("Writer", card.nickName.text.toString())
        assertEquals("Fresh", card.contentText.text.toString()) // shown on the first bind
        // Checks only the shape of the time, four-digit year through minutes, not its value.
        assertTrue(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d").matches(card.dateText.text))
        // Following Writer from a card fills the following tab with its first page of ten without
        // switching to it.
        tap(card.followButton)
        waitFor { following.presenter!!.itemCount == 10 }
        assertEquals("Fresh", titles(following)[0])

        // With the following tab on screen, a new post is added and a double tap on the home
        // bottom tab reloads that tab, bringing Later to the top.
        tabs.viewPager.currentItem = 3
        st.standInPost(author[0], 0, "Later")
        doubleTap(main.tabView.binding.tabHome)
        waitFor { titles(following)[0] == "Later" }
        assertEquals("Later", titles(following)[0])
    }
}
