/*
 * Drives a topic creation across four screens: MainActivity, CreateTopicDialog,
 * MetaTopicCreateActivity and SetPhoneActivity. Each activity is built by the test from an intent
 * it reads off the application shadow. No picker activity runs for the cover: a generated PNG's
 * path is passed straight to ChooseGroupImageActivity.sPool. After the phone is bound, the create
 * controller is paused and resumed, and the test waits for its ready flag before submitting again.
 * The result is checked through search and by downloading the topic's thumb URL.
 */
package com.obrolix.main.activity

import android.Manifest
import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dynamic.dialog.CreateTopicDialog
import backend.BackendStore
import com.obrolix.common.activity.ChooseGroupImageActivity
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
import java.io.File
import java.net.URL
import testsupport.openTopicFromSearch
import testsupport.startLoggedIn
import testsupport.tap
import testsupport.views
import testsupport.waitFor

/**
 * An account without a bound phone gets the create-topic tips (what is missing) and, on the
 * create screen, is stopped at submit; its bind row opens the phone binding, and once the phone is
 * bound a title and an album cover create the topic (cover uploaded first), which search then finds.
 */
@RunWith(RobolectricTestRunner::class)
class TopicCreateTest {

    /**
     * Permissions are granted and started intents read on the application's shadow, not on a
     * single activity's.
     */
    private val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Test
    fun phoneRequiredThenTopicCreated() {
        val (_, main) = startLoggedIn("Topic maker")
        // The voice tab's create entry shows the tips to an account that misses a requirement.
        main.tabView.selectTab(1)
        tap(main.voicePage!!.root.findViewById(2131362079))
        // The tips dialog is added asynchronously. Idling the main looper afterwards lets its
        // content be inflated before views are looked up in it.
        waitFor { main.supportFragmentManager.findFragmentByTag("CreateTopicTipDialog") != null }
        val tips = main.supportFragmentManager.findFragmentByTag("CreateTopicTipDialog") as CreateTopicDialog
        shadowOf(Looper.getMainLooper()).idle()
        val list = tips.findViewByIdInContent(com.obrolix.main.R.id.recyclerView) as RecyclerView
        // Exactly one tip row is expected: the one requirement this fresh account misses.
        waitFor { list.adapter?.itemCount == 1 }
        assertEquals(1, list.adapter!!.itemCount)
        tap(tips.findViewByIdInContent(com.obrolix.main.R.id.btnContinue))
        val intent = app.nextStartedActivity
        assertEquals(MetaTopicCreateActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(MetaTopicCreateActivity::class.java, intent).setup()
        val create = controller.get()

        create.titleInput.setText("Durian den")
        // Granted before the cover option is tapped; the next assertion expects the picker intent
        // to follow directly.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        tap(create.findViewById(2131362122))
        val options = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(com.obrolix.main.R.id.linearLayout)
        // The album option is found by its tag, so it does not depend on its position in the
        // dialog.
        tap((0 until options.childCount).map { options.getChildAt(it) }.first { it.tag == 2131951716 })
        assertEquals(ChooseGroupImageActivity::class.java.name, app.nextStartedActivity.component!!.className)
        val image = File(RuntimeEnvironment.getApplication().cacheDir, "durian.png")
        // A real 24×24 PNG gives the file bytes that are later compared with the uploaded cover.
        image.outputStream().use { Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // The picked path arrives by invoking sPool directly with a one-element list.
        ChooseGroupImageActivity.sPool.invoke(arrayListOf(image.path))
        // Submit is enabled once a title and a cover are set, yet the tap below is refused with a
        // toast and the screen stays open.
        assertTrue(create.submitView.isEnabled)
        tap(create.submitView)
        assertEquals(create.getString(2131952275), ShadowToast.getTextOfLatestToast())
        assertFalse(create.isFinishing)

        // The bind row: bind a phone with the code it gets, then come back.
        tap(create.findViewById(2131362428))
        val bindIntent = app.nextStartedActivity
        assertEquals(SetPhoneActivity::class.java.name, bindIntent.component!!.className)
        // The create screen passes hasBind 0; the -1 default would show the extra was missing.
        assertEquals(0, bindIntent.getIntExtra("hasBind", -1))
        val bind = Robolectric.buildActivity(SetPhoneActivity::class.java, bindIntent).setup().get()
        val root = bind.window.decorView
        // Destructuring takes the first two EditTexts in view order: the phone field first, then
        // the code field.
        val (phone, code) = views(root).filterIsInstance<EditText>()
        phone.setText("13800138030")
        views(root).first { it is TextView && it !is EditText && it.text.toString() == bind.getString(com.garrevex.phonelive.R.string.bind_get_code) }.performClick()
        // The code is sent asynchronously. The store records it per country code and number, and
        // the test reads it from there to fill the field.
        waitFor { BackendStore.get().lastCode("86", "13800138030") != null }
        code.setText(BackendStore.get().lastCode("86", "13800138030"))
        views(root).first { it is TextView && it !is EditText && it.text.toString() == bind.getString(com.garrevex.phonelive.R.string.bind_submit) }.performClick()
        waitFor { bind.isFinishing }
        // The bind screen returns no result here. The pause and resume, followed by the wait on
        // ready, leave the create screen ready before the second submit.
        controller.pause().resume()
        waitFor { create.ready }
        assertTrue(create.statusView.text.isNotEmpty())

        tap(create.submitView)
        waitFor { create.isFinishing }
        assertTrue(create.isFinishing)
        val page = openTopicFromSearch(main, "durian")
        assertEquals("# Durian den", page.binding.headerTitleText.text.toString())
        // Downloading the thumb URL and comparing its bytes with the file shows that the cover was
        // uploaded and stored unchanged.
        assertTrue(URL(page.topicBean!!.thumb).readBytes().contentEquals(image.readBytes()))
        assertEquals(View.GONE, page.binding.toolbarFollowButton.visibility)
    }
}
