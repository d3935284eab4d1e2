/*
 * Creates a post in the backend whose video is 4000 bytes counting up from 0 and whose cover is a
 * 4x4 PNG. It fetches the post over HTTP and parses it as the app does, then opens
 * ActiveVideoPlayActivity with the video and cover addresses. It checks the player, cover and play
 * button while loading and after the decode error, then checks that back clears the player.
 */
package com.obrolix.main.activity

import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import app.account.AccountManager
import app.json.JsonParser
import backend.BackendServer
import backend.BackendStore
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.obrolix.common.bean.PostInfoBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.waitFor
import java.io.ByteArrayOutputStream
import java.net.URL

/**
 * A post's video opens full screen with its address ("videoPath") and its cover ("url").
 * ExoPlayer loads the address from the backend stand-in; while it buffers the cover and the play
 * icon show. The stand-in's file is no video a decoder knows, so playback fails and the cover
 * stays; back releases the player.
 */
@RunWith(RobolectricTestRunner::class)
class ActiveVideoPlayTest {

    @Test
    fun postVideoFullScreen() {
        // Glide keeps a process-wide instance, and tearing it down gives this test a fresh one.
        Glide.tearDown()
        BackendServer.startShared()
        val st = BackendStore.get()
        val me = st.standInLogin("Watcher", true)
        val out = ByteArrayOutputStream()
        // A solid-colour 4x4 PNG gives Glide a real image to decode for the cover view.
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).apply { eraseColor(0xFF993366.toInt()) }.compress(Bitmap.CompressFormat.PNG, 100, out)
        val id = st.standInPost(me[0], 2, "Full screen", st.standInFile("full.mp4", ByteArray(4000) { it.toByte() }), st.standInFile("full.png", out.toByteArray()))
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        // Uses the same server reply the app reads, so the bean below carries the server's own
        // video and image fields.
        val json = URL(AccountManager.host + "/appapi/?service=Dynamic.GetDynamic&uid=${me[0]}&token=${me[1]}&dynamicid=$id").readText()
        // The post is the first entry of data.info. Gson cuts it out as a string for the app's
        // JsonParser.
        val post = JsonParser.parseObject(PostInfoBean::class.java, com.google.gson.JsonParser.parseString(json)
            .asJsonObject["data"].asJsonObject["info"].asJsonArray[0].toString())

        val intent = Intent().putExtra("videoPath", post.videoUrl).putExtra("url", post.videoImage)
        val controller = Robolectric.buildActivity(ActiveVideoPlayActivity::class.java, intent).setup()
        val activity = controller.get()
        val player = activity.player!!
        // The player is prepared with exactly the videoPath extra.
        assertEquals(post.videoUrl, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitFor { activity.btnPlay.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, activity.coverView.visibility)
        waitFor { activity.coverView.drawable != null }
        assertNotNull(activity.coverView.drawable)

        // The bytes decode as no video, so the player ends with an error in the idle state.
        waitFor { player.playerError != null }
        assertNotNull(player.playerError)
        assertEquals(Player.STATE_IDLE, player.playbackState)
        assertEquals(View.VISIBLE, activity.holderView.visibility)
        // The error alone does not release the player. Only back does, which leaves player null.
        assertEquals(false, activity.isReleased)

        activity.onBackPressed()
        assertNull(activity.player)
    }
}
