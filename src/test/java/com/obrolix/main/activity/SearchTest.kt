package com.obrolix.main.activity

import android.view.inputmethod.EditorInfo
import app.feed2.PostFeedFragment
import app.feed2.PostListFragment
import app.feed2.TopicListFragment
import app.feed2.UserSearchFragment
import backend.BackendStore
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.common.bean.SearchUserBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
 * The search tab opens the search field; a word typed there opens the results, whose tabs
 * list the video posts, all posts, users and topics that hold the word; a user row opens the
 * user's home and a topic row the topic page. An empty word is not searched, neither from the
 * search field nor from the results screen.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    @Test
    fun wordFindsPostsUsersAndTopics() {
        val (me, main) = startLoggedIn("Searcher")
        val store = BackendStore.get()
        val fan1 = store.standInLogin("Kiwi fan", true)[0]
        val fan2 = store.standInLogin("kiwi grower", true)[0]
        store.standInLogin("Plum fan", true)
        store.standInPost(fan1, "Fresh KIWI today", 0, "")
        store.standInPost(fan2, "kiwi harvest video", 2, "")
        store.standInPost(fan2, "Plums only", 0, "")
        store.standInTopic(fan1, "Kiwi lovers", "")
        store.standInTopic(me[0], "kiwi recipes", "")
        store.standInTopic(me[0], "Plum jam", "")

        val entry = openSearch(main)
        tap(entry.binding.cancel)
        assertNull(opened(SearchActivity::class.java))
        entry.binding.searchEt.setText("kiwi")
        entry.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = opened(SearchActivity::class.java)!!
        assertEquals("kiwi", search.keyword)

        val videos = search.pages!![0] as PostListFragment
        waitFor { videos.presenter.itemCount == 1 }
        assertEquals(1, videos.presenter.itemCount)
        search.viewPager!!.currentItem = 1
        val posts = search.pages!![1] as PostFeedFragment
        waitFor { posts.presenter.itemCount == 2 }
        assertEquals(2, posts.presenter.itemCount)
        search.viewPager!!.currentItem = 2
        val users = search.pages!![2] as UserSearchFragment
        waitFor { users.presenter.itemCount == 2 }
        assertEquals(listOf("kiwi grower", "Kiwi fan"), users.presenter.items.map { (it as SearchUserBean).userNiceName })
        tap(users.refreshView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals(fan2, opened(UserHomeActivity::class.java)!!.intent.getStringExtra("toUid"))
        search.viewPager!!.currentItem = 3
        val topics = search.pages!![3] as TopicListFragment
        waitFor { topics.presenter.itemCount == 2 }
        assertEquals(setOf("Kiwi lovers", "kiwi recipes"), topics.presenter.items.map { (it as ActiveTopicBean).name }.toSet())
        tap(topics.refreshView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertEquals((topics.presenter.items[0] as ActiveTopicBean).id, opened(MetaTopicActivity::class.java)!!.topicId)

        // A blank word keeps the last search and says what is missing.
        search.searchEdit!!.setText("  ")
        tap(search.findViewById(com.obrolix.main.R.id.search_tv))
        assertEquals(search.getString(2131951802), ShadowToast.getTextOfLatestToast())
        assertEquals("kiwi", search.keyword)
    }
}
