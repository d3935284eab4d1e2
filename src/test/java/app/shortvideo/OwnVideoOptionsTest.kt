/*
 * Creates two video posts by the signed-in owner with a small PNG cover. One has no playable
 * source, and the backend reports it with status 21. The other has a 1000-byte video. The test
 * searches "trip", opens the player from the first result and moves to page 1, which holds the
 * failed video. It then opens that video's options through commentIcon and checks for exactly two
 * rows, retry and repost, in that order. status() reads a post's status straight from the backend
 * API, apart from the app, so the retry is verified where it lands.
 */
package app.shortvideo

import android.graphics.Bitmap
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.account.AccountManager
import app.post2.VideoViewHolder
import android.view.inputmethod.EditorInfo
import app.feed2.PostListFragment
import com.obrolix.main.activity.SearchActivity
import backend.BackendServer
import backend.BackendStore
import com.google.gson.JsonParser
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testsupport.opened
import testsupport.openSearch
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.views
import testsupport.waitFor
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * In the short-video player the owner's video whose transcoding failed (status 21) offers,
 * in its post options, retry transcode and repost; retry starts transcoding again
 * (Dynamic.DynamicTranscode: status 20 on the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
class OwnVideoOptionsTest {

    /**
     * Queries Dynamic.GetDynamic with the owner's entries me[0] and me[1] as uid and token, and
     * reads data.info[0].status; any other response shape throws.
     */
    private fun status(me: Array<String>, id: String) = JsonParser.parseString(
        URL(AccountManager.host + "/appapi/?service=Dynamic.GetDynamic&uid=${me[0]}&token=${me[1]}&dynamicid=$id").readText()
    ).asJsonObject["data"].asJsonObject["info"].asJsonArray[0].asJsonObject["status"].asInt

    @Test
    fun retryTranscodeOfOwnFailedVideo() {
        BackendServer.startShared()
        BackendStore.get().reset() // the search lists every post the stand-in holds
        val (me, main) = startLoggedIn("Owner")
        val st = BackendStore.get()
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF669933.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        val cover = st.standInFile("own.png", out.toByteArray())
        val failed = st.standInPost(me[0], 2, "Trip that failed", "", cover, "vod-missing")
        st.standInPost(me[0], 2, "Trip that plays", st.standInFile("ok.mp4", ByteArray(1000)), cover)
        assertEquals(21, status(me, failed))

        // A failed video can't be opened from a grid: the owner finds it by swiping on from the
        // video before it in the search results.
        val entry = openSearch(main)
        entry.binding.searchEt.setText("trip")
        entry.binding.searchEt.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val search = opened(SearchActivity::class.java)!!
        val videos = search.pages!![0] as PostListFragment
        // Both results must be listed and row 0 bound before its cover can be tapped.
        waitFor { videos.presenter.itemCount == 2 && videos.refreshView.recyclerView.findViewHolderForAdapterPosition(0) != null }
        // The failed post is second in the results, so the player opens on the playable one and
        // the failed one is page 1.
        assertEquals(21, (videos.presenter.posts[1] as PostInfoBean).status)
        tap((videos.refreshView.recyclerView.findViewHolderForAdapterPosition(0) as VideoViewHolder).coverView)
        val player = opened(ShortVideoPlayActivity::class.java)!!
        waitFor { player.adapter.pages.size == 2 }
        // Setting the pager's item stands for the owner's swipe.
        player.binding.vp.currentItem = 1
        // The page's fragment must exist before its controls are used.
        waitFor { player.adapter.getFragment(player, 1) != null }
        assertEquals(failed, player.adapter.pages[player.binding.vp.currentItem].postBean.id)

        // In this player, commentIcon opens the post options dialog.
        tap(player.binding.commentIcon)
        val options = ShadowDialog.getLatestDialog().findViewById<LinearLayoutCompat>(com.obrolix.common.R.id.linearLayout)
        // The dialog's layout is flattened and only its TextViews are kept as rows.
        val rows = views(options).filterIsInstance<TextView>()
        assertEquals(listOf(player.getString(com.obrolix.short_video_player.R.string.retry_transcode), player.getString(com.obrolix.short_video_player.R.string.repost)),
            rows.map { it.text.toString() })
        tap(rows[0])
        // The retry reaches the backend asynchronously, so the test polls until the status reads
        // 20.
        waitFor { status(me, failed) == 20 }
        assertEquals(20, status(me, failed))
    }
}
