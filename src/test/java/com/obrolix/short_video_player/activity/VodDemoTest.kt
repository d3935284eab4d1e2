package com.obrolix.short_video_player.activity

import android.Manifest
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.BackendStore
import com.obrolix.common.activity.ChooseGroupVideoActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.MediaStoreStandIn
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.views
import testsupport.waitFor
import java.io.File
import java.security.MessageDigest

/**
 * The VOD upload demo picks a video and uploads it with the keys of Video.GetAuthByUpload to
 * the VOD space of the backend stand-in; the VOD demo lists the videos that Video.GetAuthByPlay
 * hands out (posts that carry those VOD ids).
 */
@RunWith(RobolectricTestRunner::class)
class VodDemoTest {

    /**
     * Taps upload and builds the picker from the intent the demo started for a result. The test
     * then clicks grid row [row], waits for the picker to finish and feeds its result code and
     * intent back to the demo. It returns the VOD id of the stored file.
     */
    private fun upload(screen: VODUploadDemoActivity, bytes: ByteArray, row: Int): String {
        // The double-tap guard compares against this stamp. Resetting it lets the second upload's
        // tap through right after the first.
        app.media.lastClickTime = 0
        tap(screen.findViewById(com.obrolix.short_video_player.R.id.uploadButton))
        val request = shadowOf(screen).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(ChooseGroupVideoActivity::class.java, request.intent).setup().get()
        // Three cells means the record cell plus both clips. itemCount is null until the adapter
        // is set.
        waitFor { picker.videoAdapter?.itemCount == 3 }
        val grid = picker.binding.imageGrid
        grid.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        waitFor { picker.isFinishing }
        // The picker was built on its own, so its result has to be delivered to the demo
        // explicitly.
        shadowOf(screen).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // Each MD5 byte becomes two lowercase hex digits, so the id is "v" followed by 32 hex
        // characters.
        val vid = "v" + MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
        // The upload runs in the background, so the test polls until the file appears.
        waitFor { BackendStore.get().file("$vid.mp4") != null }
        assertArrayEquals(bytes, BackendStore.get().file("$vid.mp4"))
        return vid
    }

    @Test
    fun uploadTwoVideosThenListThem() {
        // Clearing earlier toasts makes the later check read only this test's message.
        ShadowToast.reset()
        BackendServer.startShared()
        BackendStore.get().reset() // the demo lists every VOD video the stand-in holds
        val (me, _) = startLoggedIn("Demo")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE)
        MediaStoreStandIn.install()
        // Clip n holds 4000 + n bytes, where byte i is i·n truncated to a byte. The two contents,
        // and so their MD5 ids, differ.
        val clips = (1..2).map { n -> ByteArray(4000 + n) { (it * n).toByte() } }
        clips.forEachIndexed { n, b -> MediaStoreStandIn.add(true, "Camera", File(RuntimeEnvironment.getApplication().filesDir, "demo$n.mp4").apply { writeBytes(b) }, 3000) }

        val screen = Robolectric.buildActivity(VODUploadDemoActivity::class.java).setup().get()
        // The grid: the record cell, then the newest video first.
        val vids = clips.mapIndexed { n, clip -> upload(screen, clip, 2 - n) }
        // After both uploads the latest toast must be the demo's completion message.
        assertEquals("上传完毕~", ShadowToast.getTextOfLatestToast())
        val st = BackendStore.get()
        // Each post carries a VOD id as its last argument, and the VOD demo lists posts through
        // those ids.
        vids.forEachIndexed { n, vid -> st.standInPost(me[0], 2, "Demo $n", "", "", vid) }

        val demo = Robolectric.buildActivity(VODDemoActivity::class.java).setup().get()
        // The demo's list is taken as the first RecyclerView in the window's view tree.
        val list = views(demo.window.decorView).filterIsInstance<RecyclerView>().first()
        waitFor { list.adapter?.itemCount == 2 }
        // Idling the main looper binds the visible rows before their text is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The rows show the ids reversed: the second upload's id first.
        assertEquals(vids.reversed(), (0..1).map { (list.findViewHolderForAdapterPosition(it)!!.itemView as TextView).text.toString() })
    }
}
