/*
 * Drives CreatePostActivity into ChooseGroupImageActivity and ChooseGroupVideoActivity after
 * newPost grants the media and camera permissions and installs MediaStoreStandIn. Each test fills
 * that store with files made by media and then opens a picker. It moves through albums with album,
 * and ticks cells with cell, which scrolls and idles the main looper so view holders exist.
 * Results reach the post either directly, for images, or through receiveResult, which the test
 * calls itself with the picker's result code and intent.
 */
package com.obrolix.common.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.media.MediaMetadataRetriever
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.VideoAdapter
import com.obrolix.main.bean.ActiveImageBean
import com.obrolix.main.activity.CreatePostActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import testsupport.MediaStoreStandIn
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor
import java.io.File

/**
 * The new-post screen's photo and video buttons open the app's pickers on the device's
 * media (a MediaStore the test fills): albums, ticks up to the count the post still takes, and the
 * picked items come back to the post. The video picker's record cell asks the camera, which the
 * test answers as the device would.
 */
@RunWith(RobolectricTestRunner::class)
class MediaPickerTest {

    /**
     * Byte i is (i * n) truncated to a byte, so each n gives different content; for n = 3, byte
     * 100 is 300 → 44. This is what lets assertArrayEquals tell the files apart.
     */
    private fun media(name: String, size: Int, n: Int) =
        File(RuntimeEnvironment.getApplication().filesDir, name).apply { writeBytes(ByteArray(size) { (it * n).toByte() }) }

    private fun newPost(): CreatePostActivity {
        val (_, main) = startLoggedIn("Picker")
        // Permissions are granted before the store is installed and the post tab is shown, so the
        // pickers can read media as soon as they open.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        MediaStoreStandIn.install()
        main.showTab(2)
        return opened(CreatePostActivity::class.java)!!
    }

    /** Taps the grid cell at [position], scrolled into view. */
    private fun cell(grid: RecyclerView, position: Int) {
        grid.scrollToPosition(position)
        // Idling after the scroll binds the holder that findViewHolderForAdapterPosition needs.
        // Idling after the click runs any work the click posted.
        shadowOf(Looper.getMainLooper()).idle()
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Opens the album list and picks the album in [row]. */
    private fun album(selector: View, folders: RecyclerView, row: Int) {
        tap(selector)
        waitFor { folders.findViewHolderForAdapterPosition(row) != null }
        tap(folders.findViewHolderForAdapterPosition(row)!!.itemView)
    }

    @Test
    fun imagesFromAnAlbumThenUpToTheCountLeft() {
        val post = newPost()
        for (n in 1..14) MediaStoreStandIn.add(false, "Camera", media("cam$n.jpg", 100, n))
        val downloads = (1..3).map { media("dl$it.jpg", 100, 20 + it).also { f -> MediaStoreStandIn.add(false, "Downloads", f) } }

        tap(post.findViewById(com.obrolix.main.R.id.iv_select_photo))
        var picker = opened(ChooseGroupImageActivity::class.java)!!
        // An empty post lets the image picker take 18.
        assertEquals(18, picker.maxCount)
        waitFor { picker.imageAdapter?.itemCount == 18 }
        assertEquals(18, picker.imageAdapter!!.itemCount)
        // The newest album (the last files added) comes first.
        album(picker.binding.groupSelector, picker.binding.folderList as RecyclerView, 0)
        // The Downloads album holds the three dl files.
        waitFor { picker.imageAdapter?.itemCount == 4 }
        assertEquals(4, picker.imageAdapter!!.itemCount)
        val grid = picker.binding.imageGrid as RecyclerView
        // Within this album, cell 1 resolves to dl3 and cell 3 to dl1, which is why the expected
        // set below is downloads[2] and downloads[0].
        cell(grid, 1)
        cell(grid, 3)
        assertEquals("Done (2/18)", (picker.binding.confirmButton as TextView).text.toString())
        picker.binding.confirmButton.performClick()
        waitFor { picker.isFinishing }
        // The paths are compared as a set, so the order in which the post lists the images does
        // not matter.
        assertEquals(setOf(downloads[2].absolutePath, downloads[0].absolutePath),
            post.imageAdapter!!.imageBeans.filterIsInstance<ActiveImageBean>().mapNotNull { it.imageFile?.absolutePath }.toSet())

        // The post holds 2 images: the picker now takes 16, and refuses the 17th.
        app.media.lastClickTime = 0
        tap(post.findViewById(com.obrolix.main.R.id.iv_select_photo))
        picker = opened(ChooseGroupImageActivity::class.java)!!
        // With 2 images already in the post, the cap becomes 18 − 2 = 16.
        assertEquals(16, picker.maxCount)
        waitFor { picker.imageAdapter?.itemCount == 18 }
        val all = picker.binding.imageGrid as RecyclerView
        // Cells 1 through 17 are 17 taps against a cap of 16, so the last tap is refused. The
        // counter stays at 16/16 and the toast below is shown.
        for (p in 1..17) cell(all, p)
        assertEquals("Done (16/16)", (picker.binding.confirmButton as TextView).text.toString())
        assertEquals(String.format(picker.getString(2131951745), 16), ShadowToast.getTextOfLatestToast())
        assertEquals(16, picker.imageAdapter!!.selected.size)
    }

    @Test
    fun shortStoredDurationIsReadFromTheVideo() {
        val post = newPost()
        // The MediaStore entry claims 500 as its duration, while the file's metadata says 7000 ms.
        // The label "00:07" (7000 ms = 7 s) shows that the picker used the metadata value.
        val uri = MediaStoreStandIn.add(true, "Camera", media("s.mp4", 3000, 4), 500)
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(), uri),
            MediaMetadataRetriever.METADATA_KEY_DURATION, "7000")
        tap(post.findViewById(com.obrolix.main.R.id.iv_select_video))
        val picker = opened(ChooseGroupVideoActivity::class.java)!!
        waitFor { picker.videoAdapter?.itemCount == 2 }
        val grid = picker.binding.imageGrid as RecyclerView
        waitFor { grid.findViewHolderForAdapterPosition(1) != null }
        assertEquals("00:07", (grid.findViewHolderForAdapterPosition(1) as VideoAdapter.Holder).duration.text.toString())
    }

    @Test
    fun videoFromAnAlbumOrTheCamera() {
        val post = newPost()
        MediaStoreStandIn.add(true, "Camera", media("a.mp4", 3000, 1), 4000)
        MediaStoreStandIn.add(true, "Camera", media("b.mp4", 3000, 2), 5000)
        val movie = media("c.mp4", 3000, 3)
        MediaStoreStandIn.add(true, "Movies", movie, 6000)

        tap(post.findViewById(com.obrolix.main.R.id.iv_select_video))
        var picker = opened(ChooseGroupVideoActivity::class.java)!!
        // Position 0 is the record cell, as the camera test below shows, followed by the three
        // videos.
        waitFor { picker.videoAdapter?.itemCount == 4 }
        assertEquals(4, picker.videoAdapter!!.itemCount)
        // Row 0 is every video; then the albums, newest first.
        album(picker.binding.groupSelector, picker.binding.folderList as RecyclerView, 1)
        // Album row 1 is Movies, the last album added, so it holds the record cell plus c.mp4 at
        // position 1.
        waitFor { picker.videoAdapter?.itemCount == 2 }
        assertEquals(2, picker.videoAdapter!!.itemCount)
        cell(picker.binding.imageGrid as RecyclerView, 1)
        waitFor { picker.isFinishing }
        val request = shadowOf(post).nextStartedActivityForResult
        // The picker's result is not delivered to the post by itself here. The test forwards it
        // against the post's pending request.
        shadowOf(post).receiveResult(request.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        waitFor { post.videoFile != null }
        assertArrayEquals(movie.readBytes(), post.videoFile!!.readBytes())

        // The record cell: the camera answers with the clip it recorded.
        app.media.lastClickTime = 0
        tap(post.findViewById(com.obrolix.main.R.id.iv_select_video))
        picker = opened(ChooseGroupVideoActivity::class.java)!!
        waitFor { picker.videoAdapter?.itemCount == 4 }
        cell(picker.binding.imageGrid as RecyclerView, 0)
        val camera = shadowOf(picker).nextStartedActivityForResult
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, camera.intent.action)
        val recorded = media("rec.mp4", 5000, 7)
        // The camera is answered with RESULT_OK and the Uri of a clip newly added to the store
        // with duration 2000.
        shadowOf(picker).receiveResult(camera.intent, Activity.RESULT_OK, Intent().setData(MediaStoreStandIn.add(true, "Camera", recorded, 2000)))
        waitFor { picker.isFinishing }
        shadowOf(post).receiveResult(shadowOf(post).nextStartedActivityForResult.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        // The check compares content rather than testing for null, because videoFile already holds
        // the movie from the first pick.
        waitFor { post.videoFile?.readBytes()?.contentEquals(recorded.readBytes()) == true }
        assertArrayEquals(recorded.readBytes(), post.videoFile!!.readBytes())
    }
}
