package app.postfeed

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import app.post2.VideoViewHolder
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.activity.SearchActivity
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.opened
import testsupport.openSearch
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * The short-video player goes on with the list it was opened from. Opened from the video tab
 * of the search results (the grids that open the player are the recommend tab and this
 * one) it loads the older videos that hold the word (SearchPostSource) from the backend stand-in,
 * none of the author's other videos.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerFeedSourceTest {

    private fun open(list: RecyclerView, row: Int): ShortVideoPlayActivity {
        waitFor { list.findViewHolderForAdapterPosition(row) != null }
        val holder = list.findViewHolderForAdapterPosition(row)!!
        tap(if (holder is VideoViewHolder) holder.coverView else holder.itemView)
        return opened(ShortVideoPlayActivity::class.java)!!
    }

    private fun ids(player: ShortVideoPlayActivity, count: Int): List<String> {
        waitFor { player.adapter.pages.size == count }
        return player.adapter.pages.map { it.postBean.id }
    }

    @Test
    fun playerContinuesSearchResults() {
        BackendServer.startShared()
        BackendStore.get().reset() // the search lists every post the stand-in holds
        val (_, main) = startLoggedIn("Watcher")
        val st = BackendStore.get()
        val maker = st.standInLogin("Maker", true)[0]
        val other = st.standInLogin("Other", true)[0]
        val (one, two) = listOf("Clip one", "Clip two", "Sunset").map { st.standInPost(maker, it, 2, "") }
        val three = st.standInPost(other, "Clip three", 2, "")

        val entry = openSearch(main)
        entry.binding.searchEt.setText("clip")
        entry.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = opened(SearchActivity::class.java)!!
        val videos = search.pages!![0] as app.feed2.PostListFragment
        waitFor { videos.presenter.itemCount == 3 }
        val fromSearch = open(videos.refreshView.recyclerView, 0)
        assertEquals(listOf(three, two, one), ids(fromSearch, 3))
    }
}
