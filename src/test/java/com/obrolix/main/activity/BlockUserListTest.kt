/*
 * Exercises the CommonRefreshView on BlockUserListActivity against the shared backend. A fresh
 * account first shows the empty view. Then 21 users are blocked one at a time, a new screen shows
 * the first 20 newest first, load-more adds the last one, and a further load-more returns nothing.
 * Unblocking goes through the row's OptionsDialog while the IM SDK acts as the logged-in user.
 * Other tests send requests to a host that fails, or block an author from a post reached through
 * the main tabs.
 */
package com.obrolix.main.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialogs.DismissibleSheetDialog
import app.feed2.BasePostFragment
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import ui.dialogs.SharePostDialog
import app.account.AccountManager
import app.api.ImageSelectionHelper
import app.api.PostApi
import backend.BackendServer
import app.dynamic.dialog.OptionsDialog
import backend.BackendStore
import com.obrolix.common.bean.BlockUserBean
import com.tencent.imsdk.v2.V2TIMManager
import com.obrolix.common.custom.CommonRefreshView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Date
import testsupport.waitFor

/**
 * The paged pull-to-refresh list (CommonRefreshView with its data helper), on the blocked-users
 * screen: an empty reply shows the empty view, the first page fills the list, pulling up appends
 * the next page and then stops, and a failed first load shows the empty view too. Unblocking a row
 * through its confirm sheet (OptionsDialog) takes the user off the server's list.
 */
@RunWith(RobolectricTestRunner::class)
class BlockUserListTest {

    /**
     * Runs everything queued on the main looper, so sheets shown through fragment transactions are
     * attached before they are looked up by tag.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each call builds a new screen and returns it together with its refresh view.
     */
    private fun open(): Pair<BlockUserListActivity, CommonRefreshView> {
        val screen = Robolectric.buildActivity(BlockUserListActivity::class.java).setup().get()
        return screen to screen.findViewById(app.R.id.refreshView)
    }

    @Test
    fun emptyListThenPagesThenUnblock() {
        BackendServer.startShared()
        val me = BackendStore.get().standInLogin("Blocker", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val (empty, emptyList) = open()
        waitFor { emptyList.emptyLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, emptyList.emptyLayout.visibility)
        assertEquals(0, empty.listHelper.itemCount)

        var blocked = 0
        // Blocks one user at a time and waits for each reply so the backend records the blocks in
        // order. 21 is one more than the 20 rows the first page shows below.
        for (n in 1..21) {
            val other = BackendStore.get().standInLogin("Blocked $n", true)
            PostApi.blockUser(other[0], object : ImageSelectionHelper() {
                override fun onResponse(code: Int, msg: String?, info: Array<String>?) { if (code == 0) blocked++ }
            })
            waitFor { blocked == n }
        }
        assertEquals(21, blocked)

        val (screen, list) = open()
        // The first page holds 20 of the 21 blocks, with the latest one, Blocked 21, at the top.
        waitFor { screen.listHelper.itemCount == 20 }
        assertEquals(20, screen.listHelper.itemCount)
        assertEquals(View.INVISIBLE, list.emptyLayout.visibility)
        val row = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Blocked 21", row.findViewById<TextView>(app.R.id.name).text.toString())
        // Every block was made just now, so the date label must carry today's date in yyyy-MM-dd.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(screen.getString(app.R.string.blocked_account_time, today), row.findViewById<TextView>(app.R.id.date).text.toString())

        // Loads the next page, which adds the single remaining row.
        list.autoLoadMore()
        waitFor { screen.listHelper.itemCount == 21 }
        assertEquals(21, screen.listHelper.itemCount)
        // Pulling up again gets an empty page: the footer says there is no more.
        val noMore = SmartRefreshLayout::class.java.getDeclaredField("mFooterNoMoreData").apply { isAccessible = true }
        // The footer's no-more flag is private to SmartRefreshLayout and is read by reflection.
        // This load-more gets an empty page and should set the flag without adding rows.
        list.loadMore()
        waitFor { noMore.getBoolean(list) }
        assertTrue(noMore.getBoolean(list))
        assertEquals(21, screen.listHelper.itemCount)

        // Unblock from the row: the confirm sheet's first button unblocks (IM and server) and closes.
        app.media.lastClickTime = 0
        // Opens the confirm sheet from the first row. The click guard was reset just before,
        // because it measures real time.
        row.findViewById<View>(app.R.id.action).performClick()
        idle()
        val confirm = screen.supportFragmentManager.findFragmentByTag("UnBlockUserConfirmDialog") as OptionsDialog
        // The click runs inside standInRunAs with my id, so the IM side of the unblock acts as the
        // logged-in user.
        V2TIMManager.standInRunAs(me[0]) { confirm.binding.button0.performClick() }
        waitFor { screen.supportFragmentManager.findFragmentByTag("UnBlockUserConfirmDialog") == null }
        // The row stays in the open list, only flagged as not blocked. A fresh load drops it,
        // leaving 20 rows headed by Blocked 20.
        assertFalse((screen.listHelper.items[0] as BlockUserBean).isBlock)
        val (reloaded, _) = open()
        waitFor { reloaded.listHelper.itemCount == 20 }
        assertEquals("Blocked 20", (reloaded.listHelper.items[0] as BlockUserBean).nickname)
    }

    @Test
    fun failedFirstLoadShowsEmptyView() {
        BackendServer.startShared()
        val me = BackendStore.get().standInLogin("Offline", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        val host = AccountManager.host
        // Every request from the screen built below fails, so the first load takes the failure
        // path. The finally block restores the host for later tests.
        AccountManager.host = "http://127.0.0.1:9"
        try {
            val (screen, list) = open()
            waitFor { list.emptyLayout.visibility == View.VISIBLE }
            assertEquals(View.VISIBLE, list.emptyLayout.visibility)
            assertEquals(0, screen.listHelper.itemCount)
        } finally {
            AccountManager.host = host
        }
    }

    /**
     * From the app's start: a post's more sheet blocks its author; the blocked sheet's list
     * entry opens the block list, which holds the author.
     */
    @Test
    fun blockFromPostThenListed() {
        val (me, main) = startLoggedIn("Post blocker")
        val author = BackendStore.get().standInLogin("Rude author", true)[0]
        BackendStore.get().standInPost(author, "Rude post", 0, "")
        val tabs = main.tabsPage!!
        // The tabs page at index 2 holds the feed this test reads the newest post from.
        tabs.viewPager.currentItem = 2
        val latest = tabs.pages[2] as BasePostFragment
        // Waits first for the presenter's posts and then for the first row to be laid out before
        // tapping it.
        waitFor { latest.presenter?.posts?.firstOrNull()?.text == "Rude post" }
        val rows = latest.refreshView.recyclerView
        waitFor { rows.findViewHolderForAdapterPosition(0) != null }
        tap(rows.findViewHolderForAdapterPosition(0)!!.itemView)
        val post = opened(PostDetailActivity::class.java)!!
        waitFor { post.moreButton?.visibility == View.VISIBLE }
        tap(post.moreButton)
        idle()
        // The more button shows its sheet under this tag. On another user's post, its first view
        // blocks the author.
        val more = post.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") as SharePostDialog
        // Another user's post: its sheet shows Block.
        tap(more.binding.firstView as View)
        waitFor { post.supportFragmentManager.findFragmentByTag("BlockUserConfirmDialog") != null }
        val blocked = post.supportFragmentManager.findFragmentByTag("BlockUserConfirmDialog") as DismissibleSheetDialog

        // The blocked sheet's list entry opens BlockUserListActivity, which must then hold just
        // the author.
        tap(blocked.binding.list)
        val list = opened(BlockUserListActivity::class.java)!!
        waitFor { list.listHelper.itemCount == 1 }
        assertEquals("Rude author", (list.listHelper.items[0] as BlockUserBean).nickname)
    }
}
