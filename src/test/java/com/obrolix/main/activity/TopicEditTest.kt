package com.obrolix.main.activity

import android.Manifest
import android.graphics.Bitmap
import android.widget.TextView
import backend.BackendStore
import com.obrolix.common.activity.ChooseGroupImageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.net.URL
import testsupport.openTopicFromSearch
import testsupport.opened
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.waitFor

/**
 * The owner's topic page opens the editor filled from the server; an empty intro is refused;
 * a new intro is saved without a cover (the topic has none); a new title, intro and an album
 * cover are saved (the cover uploaded first), the editor closes and the topic page shows the
 * saved topic.
 */
@RunWith(RobolectricTestRunner::class)
class TopicEditTest {

    @Test
    fun editTitleCoverIntro() {
        val (me, main) = startLoggedIn("Topic keeper")
        BackendStore.get().standInTopic(me[0], "Kumquat corner", "Small and sour")
        val page = openTopicFromSearch(main, "kumquat")
        tap(page.binding.followButton)
        var edit = opened(MetaTopicEditActivity::class.java)!!
        waitFor { edit.titleInput.text.toString() == "Kumquat corner" }
        assertEquals("Small and sour", edit.contentInput.text.toString())

        edit.contentInput.setText("")
        tap(edit.findViewById(2131362121))
        assertEquals(edit.getString(2131952332), ShadowToast.getTextOfLatestToast())
        assertFalse(edit.isFinishing)

        // The topic has no cover and none is picked: the intro is saved all the same.
        edit.contentInput.setText("Still bare")
        tap(edit.findViewById(2131362121))
        waitFor { edit.isFinishing }
        assertTrue(page.binding.descText.text.toString().startsWith("Still bare"))
        tap(page.binding.followButton)
        edit = opened(MetaTopicEditActivity::class.java)!!
        waitFor { edit.contentInput.text.toString() == "Still bare" }

        edit.titleInput.setText("Kumquat club")
        edit.contentInput.setText("Sweet skin, sour heart")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(edit.findViewById(2131362068))
        val options = ShadowDialog.getLatestDialog().findViewById<android.view.ViewGroup>(com.obrolix.main.R.id.linearLayout)
        val album = (0 until options.childCount).map { options.getChildAt(it) }.first { it.tag == 2131951716 } as TextView
        tap(album)
        assertEquals(ChooseGroupImageActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "kumquat.png")
        image.outputStream().use { Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        ChooseGroupImageActivity.sPool.invoke(arrayListOf(image.path))
        assertEquals(image, edit.imageFile)

        tap(edit.findViewById(2131362121))
        waitFor { edit.isFinishing }
        assertTrue(edit.isFinishing)
        assertEquals("# Kumquat club", page.binding.headerTitleText.text.toString())
        assertTrue(page.binding.descText.text.toString().startsWith("Sweet skin, sour heart"))
        assertTrue(URL(page.topicBean!!.thumb).readBytes().contentEquals(image.readBytes()))
    }
}
