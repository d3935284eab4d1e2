package com.obrolix.short_video_player

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.feed2.BasePostFragment
import app.post2.VideoViewHolder
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.JsonParser
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.views.PostCommentDialogView
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import com.obrolix.short_video_player.view.PostInfoDialogView
import com.ss.ttvideoengine.TTVideoEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.ByteArrayOutputStream
import java.net.URL
import testsupport.opened
import testsupport.tap
import testsupport.waitFor

/**
 * A video tile of the recommend tab opens the short-video player on its post, followed by the
 * next recommended one. The licence refuses "vod_play", so each page's engine reports an error:
 * the cover stays and nothing plays. The page's info bar opens the post info sheet (follow the
 * author, open the comments), the like button likes the post, swiping shows the next post, and
 * the full-screen button turns the player to landscape, where back returns to portrait.
 */
@RunWith(RobolectricTestRunner::class)
class ShortVideoPlayerTest {

    /**
     * Encodes a 4×4 single-colour bitmap as PNG, so every post gets a cover that really decodes.
     */
    private fun png(): ByteArray {
        val out = ByteArrayOutputStream()
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF336699.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        return out.toByteArray()
    }

    /**
     * Sends a GET to the backend with the query pairs joined by "&", then returns data.info as a
     * JSON array. It throws if the reply lacks those keys, so it only suits services that answer
     * in that shape.
     */
    private fun call(service: String, vararg params: String) = JsonParser.parseString(
        URL(AccountManager.host + "/appapi/?service=" + service + "&" + params.joinToString("&")).readText()
    ).asJsonObject["data"].asJsonObject["info"].asJsonArray

    @Test
    fun playerFromRecommendTab() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the recommend tab lists every video post: only this test's
        // standInLogin returns an array whose entry 0 is the uid and entry 1 the token, which is
        // how saveLogin and the call helper use it.
        val me = st.standInLogin("Viewer", true)
        val author = st.standInLogin("Filmer", true)
        val cover = st.standInFile("cover.png", png())
        // Each clip's bytes are its index times the post number, so the three files differ (clip 2
        // holds 0, 2, 4, …). posts keeps the returned ids in creation order.
        val posts = (1..3).map { st.standInPost(author[0], 2, "Clip $it", st.standInFile("clip$it.mp4", ByteArray(2000) { b -> (b * it).toByte() }), cover) }
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val list = (main.tabsPage!!.pages[0] as BasePostFragment).refreshView.recyclerView
        // The feed fills asynchronously, and position 1 must have bound as a video tile before it
        // can be tapped.
        waitFor { list.findViewHolderForAdapterPosition(1) is VideoViewHolder }
        tap((list.findViewHolderForAdapterPosition(1) as VideoViewHolder).coverView)
        val player = opened(ShortVideoPlayActivity::class.java)!!
        waitFor { player.adapter.pages.size == 2 }
        // The player opens on the tapped post, posts[1], followed by posts[0], and holds exactly
        // two pages.
        assertEquals(listOf(posts[1], posts[0]), player.adapter.pages.map { it.postBean.id })

        val page = player.adapter.getFragment(player, 0)!!
        // The licence makes the engine fail. The checks after the wait show the failure left the
        // cover visible and the playback time at 0.
        waitFor { page.videoEngine.playbackState == TTVideoEngine.PLAYBACK_STATE_ERROR }
        assertEquals(TTVideoEngine.PLAYBACK_STATE_ERROR, page.videoEngine.playbackState)
        assertEquals(View.VISIBLE, page.binding.coverImage.visibility)
        assertEquals(0, page.videoEngine.currentPlaybackTime)

        // Tapping the info bar expands the secondary sheet, which hosts the post info view.
        tap(page.binding.secondaryBar)
        waitFor { player.secondarySheet.state == BottomSheetBehavior.STATE_EXPANDED }
        val info = PostInfoDialogView.bindingOf(player.postInfoView)
        assertEquals("Filmer", info.nickname.text.toString())
        tap(info.follow)
        // The follow is sent asynchronously, so the test polls the viewer's follow list until it
        // holds one entry; the next line checks that entry is the author.
        waitFor { call("User.getFollowsList", "uid=${me[0]}", "token=${me[1]}").size() == 1 }
        assertEquals(author[0], call("User.getFollowsList", "uid=${me[0]}", "token=${me[1]}")[0].asJsonObject["id"].asString)
        // Opening the comments expands the primary sheet, and its side view must be bound to the
        // same post.
        tap(info.commentLayout)
        waitFor { player.primarySheet.state == BottomSheetBehavior.STATE_EXPANDED }
        assertEquals(posts[1], (player.sideView as PostCommentDialogView).postInfo!!.id)
        // Back is pressed twice after the comments were opened over the info sheet. The test then
        // waits until the info sheet is hidden, so the like step starts with no sheet over the
        // page.
        player.onBackPressed()
        player.onBackPressed()
        waitFor { player.secondarySheet.state == BottomSheetBehavior.STATE_HIDDEN }

        tap(page.binding.likeButton)
        // The icon is selected at once on tap, while the backend's islike flag only turns 1 later
        // and is polled.
        assertTrue(page.binding.likeIcon.isSelected)
        waitFor { call("Dynamic.GetDynamic", "uid=${me[0]}", "token=${me[1]}", "dynamicid=${posts[1]}")[0].asJsonObject["islike"].asInt == 1 }
        assertEquals(1, call("Dynamic.GetDynamic", "uid=${me[0]}", "token=${me[1]}", "dynamicid=${posts[1]}")[0].asJsonObject["islike"].asInt)

        // Setting the pager item stands in for a swipe. The second page's fragment and engine may
        // not exist yet, hence the null-safe chain in the wait.
        player.binding.vp.currentItem = 1
        waitFor { player.adapter.getFragment(player, 1)?.videoEngine?.playbackState == TTVideoEngine.PLAYBACK_STATE_ERROR }
        val next = player.adapter.getFragment(player, 1)!!
        assertEquals(posts[0], next.postWrap!!.postBean.id)

        next.isAutoPlay = true
        // The button only requests sensor landscape. Robolectric does not rotate, so the landscape
        // configuration is set and delivered to onConfigurationChanged by hand.
        tap(next.binding.fullscreenButton)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, player.requestedOrientation)
        player.resources.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE
        player.onConfigurationChanged(player.resources.configuration)
        // In landscape the page hides its controls and the activity hides the swipe-up hint.
        assertTrue(next.controlsHidden)
        assertEquals(View.GONE, player.binding.swipeUpIcon.visibility)
        // Back in landscape goes back to portrait instead of closing the player, as the next two
        // checks show.
        player.onBackPressed()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, player.requestedOrientation)
        assertTrue(!player.isFinishing)
    }
}
