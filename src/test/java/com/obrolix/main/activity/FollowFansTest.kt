package com.obrolix.main.activity

import android.view.View
import android.widget.TextView
import backend.BackendStore
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.CommonRefreshView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * The own profile's counts open whom the user follows (paged, 20 a page) and the fans; a row
 * opens that user's home, and a fan is followed back from the row's follow button. Another user who
 * follows no one shows the other-user empty view.
 */
@RunWith(RobolectricTestRunner::class)
class FollowFansTest {

    @Test
    fun followingPagesFansFollowBack() {
        val (me, main) = startLoggedIn("Counter")
        val store = BackendStore.get()
        val followed = (1..21).map { store.standInLogin("Followed $it", true)[0] }
        followed.forEach { store.standInFollow(me[0], it) }
        val fanA = store.standInLogin("Fan A", true)[0]
        val fanB = store.standInLogin("Fan B", true)[0]
        store.standInFollow(fanA, me[0])
        store.standInFollow(fanB, me[0])

        main.showTab(4)
        val page = main.profilePage!!
        waitFor { page.binding.subtitleText.text.toString() == "21" }
        assertEquals("21", page.binding.subtitleText.text.toString())
        assertEquals("2", page.binding.nameText.text.toString())

        tap(page.binding.rightLayout)
        val follows = opened(FollowActivity::class.java)!!
        val list = follows.findViewById<CommonRefreshView>(2131362787)
        waitFor { follows.followPresenter?.itemCount == 20 }
        assertEquals(20, follows.followPresenter!!.itemCount)
        list.autoLoadMore()
        waitFor { follows.followPresenter.itemCount == 21 }
        assertEquals(21, follows.followPresenter.itemCount)
        // A row opens that user's home; they follow no one, so their list shows the other-user empty view.
        tap(list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        val home = opened(UserHomeActivity::class.java)!!
        assertEquals((follows.followPresenter.items[0] as SearchUserBean).id, home.intent.getStringExtra("toUid"))
        tap(home.userHomeHelper.binding.rightLayout)
        val other = opened(FollowActivity::class.java)!!
        val empty = other.findViewById<CommonRefreshView>(2131362787)
        waitFor { empty.emptyLayout.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.emptyLayout.visibility)
        assertEquals(other.getString(com.garrevex.phonelive.R.string.social_follow_empty_other), (empty.emptyLayout as TextView).text.toString())

        tap(page.binding.leftLayout)
        val fans = opened(FansActivity::class.java)!!
        val fansList = fans.findViewById<CommonRefreshView>(com.garrevex.phonelive.R.id.fans_list)
        waitFor { fansList.recyclerView.adapter?.itemCount == 2 }
        val row = fansList.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Fan B", (row.tag as SearchUserBean).userNiceName)
        tap(row.findViewById(com.garrevex.phonelive.R.id.btn_follow))
        waitFor { row.findViewById<View>(com.garrevex.phonelive.R.id.bottom_action).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row.findViewById<View>(com.garrevex.phonelive.R.id.bottom_action).visibility)
        assertEquals(View.GONE, row.findViewById<View>(com.garrevex.phonelive.R.id.btn_follow).visibility)
        assertEquals(1, (row.tag as SearchUserBean).attention)
        // The own profile hears of the follow and reloads its counts from the server.
        waitFor { page.binding.subtitleText.text.toString() == "22" }
        assertEquals("22", page.binding.subtitleText.text.toString())

        // Fan A's row opens Fan A's home.
        tap(fansList.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(fanA, opened(UserHomeActivity::class.java)!!.intent.getStringExtra("toUid"))
    }
}
