/*
 * Runs the feedback screen against the shared backend for a logged-in user. It first sends with no
 * text, then picks an image into the first and third slots through the album option of each slot's
 * dialog and the image chooser's callback. Finally it types text, sends, and checks the last
 * stored feedback JSON and the bytes of the two uploaded files.
 */
package com.obrolix.main.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.R
import com.google.gson.JsonParser
import com.obrolix.common.activity.ChooseGroupImageActivity
import http.MainHttpUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.views
import testsupport.waitFor
import java.io.File

/**
 * The feedback screen (as the settings open it) refuses an empty text; with text and images
 * picked into two of its three slots the images are uploaded through the stand-in and the
 * feedback is sent with them, and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @Test
    fun feedbackWithImages() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val session = BackendStore.get().standInLogin("Reporter", true)
        AccountManager.getInstance().saveLogin(session[0], session[1], false)
        MainHttpUtil.loadUserInfo(null)
        // Waits until the loaded user info belongs to this session, so the feedback is sent as
        // this user.
        waitFor { AccountManager.getInstance().userInfo?.id == session[0] }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val screen = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(main, FeedbackActivity::class.java)).setup().get()
        // Records how many feedback entries already exist, so the checks do not depend on what
        // earlier tests sent.
        val sent = BackendStore.get().feedback().size

        screen.findViewById<View>(R.id.btn_login).performClick()
        // Sending with empty text shows the s_02ca toast and stores nothing.
        assertEquals(screen.getString(R.string.s_02ca), ShadowToast.getTextOfLatestToast())
        assertEquals(sent, BackendStore.get().feedback().size)

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        // Each slot is filled with a different solid colour, so the two PNG files differ in
        // content and the later byte comparison can tell which upload is which.
        val images = listOf(R.id.id_012d to 0xFFFF0000.toInt(), R.id.id_012f to 0xFF0000FF.toInt()).map { (slot, colour) ->
            screen.findViewById<View>(slot).performClick()
            val album = screen.getString(R.string.s_0064)
            views(ShadowDialog.getLatestDialog().window!!.decorView).first { it is TextView && it.text.toString() == album }.performClick()
            waitFor { shadowOf(screen).peekNextStartedActivity() != null }
            assertEquals(ChooseGroupImageActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
            val image = File(screen.cacheDir, "feedback$colour.png")
            image.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
            // Hands the chosen path back as the image chooser would, which puts the file into the
            // slot that was clicked.
            ChooseGroupImageActivity.sPool.invoke(arrayListOf(image.path))
            image
        }
        assertEquals(images[0], screen.imageFiles[0])
        // The second image lands at index 2, so the middle slot stays empty.
        assertEquals(images[1], screen.imageFiles[2])

        screen.findViewById<EditText>(R.id.id_01e1).setText("The map does not load")
        screen.findViewById<View>(R.id.btn_login).performClick()
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // Reads the most recent feedback entry in the store as a JSON object.
        val feedback = JsonParser.parseString(BackendStore.get().feedback().last()).asJsonObject
        assertEquals("The map does not load", feedback.get("content").asString)
        assertEquals("", feedback.get("video").asString)
        for ((field, image) in listOf("url" to images[0], "thumb" to images[1])) {
            // The stored value is a URL; the part after the last slash names the uploaded file in
            // the store, and an empty name fails with the field's name.
            val name = feedback.get(field).asString.substringAfterLast('/')
            assertFalse(field, name.isEmpty())
            assertTrue(field, BackendStore.get().file(name)!!.contentEquals(image.readBytes()))
        }
    }
}
