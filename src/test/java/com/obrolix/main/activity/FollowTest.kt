/*
 * Runs the app under Robolectric against BackendStore. startLoggedIn gives the viewer's session
 * and MainActivity, and the store is seeded with users, follows and a block before any screen
 * opens, because the lists read the store when they load. The test then drives the search's users
 * page, the own profile tab and FansActivity through taps, and waits with waitFor for each
 * asynchronous answer. Row labels are read through tag, and chat prompts are checked by polling
 * the IM history as the receiving user through received.
 */
package com.obrolix.main.activity

import android.view.View
import android.widget.TextView
import app.feed2.BasePostFragment
import app.feed2.UserSearchFragment
import backend.BackendStore
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.R
import com.obrolix.common.bean.SearchUserBean
import com.obrolix.common.custom.CommonRefreshView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.opened
import testsupport.openSearch
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * Following from the search's user rows shows following or, for someone who follows back,
 * mutual; the follow reaches the other lists (FollowEvent): the own profile's count and the fans
 * list. Following a fan back from the fans list sends them the mutual-following prompt. A user who
 * blocked the viewer cannot be followed: the server's refusal is shown and the row stays.
 */
@RunWith(RobolectricTestRunner::class)
class FollowTest {

    /**
     * Returns the status label of the row at adapter position [at]. The !! throws when that row
     * has no bound view holder, so it is only called after the list has loaded.
     */
    private fun tag(list: CommonRefreshView, at: Int) =
        list.recyclerView.findViewHolderForAdapterPosition(at)!!.itemView.findViewById<SuperTextView>(R.id.text_status)

    @Test
    fun followFromRowsAndMutualPrompt() {
        val (me, main) = startLoggedIn("Seeker")
        val store = BackendStore.get()
        // Only the id, element 0 of what standInLogin returns, is kept; it is the value that
        // standInFollow and standInBlock take for a user.
        val pal = store.standInLogin("walnut pal", true)[0]
        // The stranger has no relation to the viewer, so following it gives the plain
        // already-following label.
        store.standInLogin("walnut stranger", true)
        val blocker = store.standInLogin("walnut blocker", true)[0]
        val fan = store.standInLogin("Plain fan", true)[0]
        // Pal and fan both follow the viewer. Following pal back makes that pair mutual. Fan's
        // name lacks "walnut", so fan shows up only in the fans list.
        store.standInFollow(pal, me[0])
        store.standInFollow(fan, me[0])
        // The block makes the server refuse the viewer's follow of the row at position 0.
        store.standInBlock(blocker, me[0])

        val entry = openSearch(main)
        entry.binding.searchEt.setText("walnut")
        tap(entry.binding.cancel)
        // Setting the query and tapping cancel is expected to have opened SearchActivity; the !!
        // fails the test if opened finds none.
        val search = opened(SearchActivity::class.java)!!
        search.viewPager!!.currentItem = 2
        val users = search.pages!![2] as UserSearchFragment
        // Three names contain "walnut"; the viewer's name and "Plain fan" do not match.
        waitFor { users.presenter.itemCount == 3 }
        // Newest first: blocker, stranger, pal.
        assertEquals(listOf("walnut blocker", "walnut stranger", "walnut pal"), users.presenter.items.map { (it as SearchUserBean).userNiceName })
        // Position 1 is the stranger, so its label turns to already_following.
        tap(tag(users.refreshView, 1))
        waitFor { tag(users.refreshView, 1).text.toString() == search.getString(R.string.already_following) }
        assertEquals(search.getString(R.string.already_following), tag(users.refreshView, 1).text.toString())
        // Position 2 is pal, who already follows the viewer, so its label reads mutually_following
        // instead.
        tap(tag(users.refreshView, 2))
        waitFor { tag(users.refreshView, 2).text.toString() == search.getString(R.string.mutually_following) }
        assertEquals(search.getString(R.string.mutually_following), tag(users.refreshView, 2).text.toString())
        tap(tag(users.refreshView, 0))
        waitFor { ShadowToast.getTextOfLatestToast() == "you cannot follow this user" }
        assertEquals("you cannot follow this user", ShadowToast.getTextOfLatestToast())
        // After the refusal the blocker's row keeps the following label it had before the tap.
        assertEquals(search.getString(R.string.following), tag(users.refreshView, 0).text.toString())

        main.showTab(4)
        val page = main.profilePage!!
        // Two follows went through (stranger and pal) and two users follow the viewer (pal and
        // fan), so the count reads 2 either way; the refused follow adds nothing.
        waitFor { page.binding.subtitleText.text.toString() == "2" }
        assertEquals("2", page.binding.subtitleText.text.toString())
        tap(page.binding.leftLayout)
        val fans = opened(FansActivity::class.java)!!
        val list = fans.findViewById<CommonRefreshView>(R.id.fans_list)
        // The list holds pal and fan, and the test expects pal's row at position 0.
        waitFor { list.recyclerView.adapter?.itemCount == 2 }
        val palRow = list.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView
        // Pal's row shows bottom_action, which matches the viewer having followed pal from the
        // search.
        assertEquals(View.VISIBLE, palRow.findViewById<View>(R.id.bottom_action).visibility)
        val fanRow = list.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Plain fan", fanRow.findViewById<TextView>(R.id.item_home_nickname).text.toString())
        // Following fan back here turns fan's one-way follow into a mutual one, and that is what
        // sends the prompt checked below.
        tap(fanRow.findViewById(R.id.btn_follow))

        // The fan gets the mutual-following prompt in the chat with the viewer.
        assertTrue(String(received(fan, me[0]).customElem.data).contains("MutualFollowing"))
    }

    /** The last message [owner] has in the chat with [peer], once there is one. */
    private fun received(owner: String, peer: String): V2TIMMessage {
        // The success callback fills this list. An error leaves it empty, so the waitFor loop
        // keeps asking.
        var got: List<V2TIMMessage> = emptyList()
        waitFor {
            // standInRunAs reads the history as [owner], so the list holds what [owner] has in the
            // chat with [peer]; at most 5 messages are requested.
            V2TIMManager.standInRunAs(owner) {
                V2TIMManager.getMessageManager().getHistoryMessageList(V2TIMMessageListGetOption().apply { userID = peer; count = 5 },
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(list: List<V2TIMMessage>) { got = list }
                        override fun onError(code: Int, desc: String?) {}
                    })
            }
            got.isNotEmpty()
        }
        return got[0]
    }

    /** From a post's page: the follow button gives way to the chat label, and an author who follows back gets the prompt. */
    @Test
    fun followFromPost() {
        val (me, main) = startLoggedIn("Post reader")
        val store = BackendStore.get()
        val author = store.standInLogin("Post author", true)[0]
        // The author already follows the reader, so following from the post makes the pair mutual
        // and sends the prompt checked at the end.
        store.standInFollow(author, me[0])
        store.standInPost(author, "Follow me from here", 0, "")
        val tabs = main.tabsPage!!
        // Page 2 of the home tabs is the post list cast to BasePostFragment.
        tabs.viewPager.currentItem = 2
        val latest = tabs.pages[2] as BasePostFragment
        // The test waits until the presenter's first post is the one just made, then until its row
        // is bound, before tapping it.
        waitFor { latest.presenter?.posts?.firstOrNull()?.text == "Follow me from here" }
        val list = latest.refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        val post = opened(PostDetailActivity::class.java)!!
        // The follow button shows once the post's details load; before the tap the followed label
        // must be hidden.
        waitFor { post.followButton?.visibility == View.VISIBLE }
        assertEquals(View.GONE, post.followedLabel.visibility)
        tap(post.followButton)
        waitFor { post.followButton.visibility == View.GONE }
        assertEquals(View.VISIBLE, post.followedLabel.visibility)
        assertTrue(String(received(author, me[0]).customElem.data).contains("MutualFollowing"))
    }
}
