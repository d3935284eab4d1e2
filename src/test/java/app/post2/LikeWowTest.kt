/*
 * Follows one post across screens. The reader likes it from the recommended grid and checks the
 * latest tab's copy, then opens its detail twice to wow and un-wow it, then logs out to check
 * guest taps. The latest tab is loaded before the like, so its presenter already holds the post
 * and its updated flags are what the waits read. Each detail is built from the intent the grid
 * tile starts, and the second detail starts from the wow the first one set.
 */
package app.post2

import android.content.Intent
import android.widget.TextView
import app.account.AccountManager
import app.feed2.BasePostFragment
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.activity.PostDetailActivity
import com.obrolix.main.activity.UserHomeActivity
import com.obrolix.main.activity.UserLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.waitFor

/**
 * Liking a tile of the recommended grid likes the post on the server, and the latest tab's
 * card follows (LikeEvent); wowing on the post's detail does the same for wows (WowStatusEvent),
 * and a detail opened on a post already wowed takes the wow back. A guest who taps like is sent
 * to log in; a guest who taps the author of a tile or a card gets the author's home.
 */
@RunWith(RobolectricTestRunner::class)
class LikeWowTest {

    /**
     * Builds MainActivity from a given intent, so a launch from the launcher or from the login
     * screen can be reproduced.
     */
    private fun main(intent: Intent?) = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()

    @Test
    fun likeAndWowFollowAcrossListsAndGuestMustLogIn() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the lists show every post the stand-in holds
        val me = st.standInLogin("Fan", true)
        val author = st.standInLogin("Poet", true)
        st.standInPost(author[0], 0, "Roses are red")
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val home = main(shadowOf(launcher).nextStartedActivity)
        val tabs = home.tabsPage!!
        // Visiting tab 2 first makes its page load the single post. The like is then checked on
        // this presenter without a reload.
        tabs.viewPager.currentItem = 2
        val latest = tabs.pages[2] as BasePostFragment
        waitFor { latest.presenter?.itemCount == 1 }
        tabs.viewPager.currentItem = 0
        val grid = (tabs.pages[0] as BasePostFragment).refreshView.recyclerView
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }

        // The tile's own count and the latest card's post both change: like flag on and likeNum
        // "1".
        tap((grid.findViewHolderForAdapterPosition(0) as PostViewHolder2).likeContainer)
        waitFor { latest.presenter!!.posts[0].isLike() }
        assertEquals("1", latest.presenter!!.posts[0].likeNum)
        assertEquals("1", (grid.findViewHolderForAdapterPosition(0) as PostViewHolder2).likeCountView.text.toString())

        // Tapping the tile starts PostDetailActivity, which is built from that started intent. It
        // is ready once it has asked for comments and has its detail fragment.
        fun detail(): PostDetailActivity {
            tap(grid.findViewHolderForAdapterPosition(0)!!.itemView)
            val screen = Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
            waitFor { screen.commentsRequested && screen.detailFragment != null }
            return screen
        }
        val first = detail() // it reads the post from the server: liked
        assertTrue(first.postInfo.isLike())
        assertEquals("1", first.postInfo.likeNum)
        // hotLayout toggles the wow. Here it goes from 0 to 1, with wows at 1 on the latest tab.
        tap(first.commentInput.binding.hotLayout)
        waitFor { latest.presenter!!.posts[0].wowStatus == 1 }
        assertEquals(1, latest.presenter!!.posts[0].wows)
        // Idling after finish lets the first detail's teardown run before the second one opens.
        first.finish()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val second = detail()
        assertEquals(1, second.postInfo.wowStatus)
        // The second detail opened with wowStatus 1, so the same tap takes the wow back: status 0,
        // count 0, and the shown number "0".
        tap(second.commentInput.binding.hotLayout)
        waitFor { latest.presenter!!.posts[0].wowStatus == 0 }
        assertEquals(0, latest.presenter!!.posts[0].wows)
        assertEquals("0", (second.commentInput.binding.hotNum as TextView).text.toString())

        // With the login cleared, backing out of a login screen opened with needReopenMain starts
        // MainActivity again, now as a guest.
        AccountManager.getInstance().clear()
        val login = Robolectric.buildActivity(UserLoginActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), UserLoginActivity::class.java).putExtra("needReopenMain", true)).setup().get()
        login.onBackPressed()
        val guest = main(shadowOf(login).nextStartedActivity)
        val guestGrid = (guest.tabsPage!!.pages[0] as BasePostFragment).refreshView.recyclerView
        waitFor { guestGrid.findViewHolderForAdapterPosition(0) != null }
        // A guest's like starts UserLoginActivity instead of liking.
        tap((guestGrid.findViewHolderForAdapterPosition(0) as PostViewHolder2).likeContainer)
        assertEquals(UserLoginActivity::class.java.name, shadowOf(guest).nextStartedActivity.component!!.className)
        // For a guest, the tile's avatar and the card's followLayout both open the author's home,
        // carrying the author's id as toUid.
        tap((guestGrid.findViewHolderForAdapterPosition(0) as PostViewHolder2).avatarView)
        assertEquals(author[0], shadowOf(guest).nextStartedActivity.getStringExtra("toUid"))
        guest.tabsPage!!.viewPager.currentItem = 2
        val guestCards = (guest.tabsPage!!.pages[2] as BasePostFragment).refreshView.recyclerView
        waitFor { guestCards.findViewHolderForAdapterPosition(0) != null }
        tap((guestCards.findViewHolderForAdapterPosition(0) as PostViewHolder).followLayout)
        val authorHome = shadowOf(guest).nextStartedActivity
        assertEquals(author[0], authorHome.getStringExtra("toUid"))
        val authorPage = Robolectric.buildActivity(UserHomeActivity::class.java, authorHome).setup()
        // The author's page is checked once its third button reads Chat, then destroyed.
        waitFor { authorPage.get().userHomeHelper.binding.thirdButton.text.toString() == "Chat" }
        authorPage.destroy()
    }
}
