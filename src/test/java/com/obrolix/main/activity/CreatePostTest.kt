/*
 * Runs two end-to-end publishing flows against the shared backend, each from a launcher-started
 * main screen whose latest tab is first given a presenter. The new-post screen is then taken from
 * the intent that main starts. The first flow fills the text, an AI title, a topic that is removed
 * again and two picked images. The second flow fills a topic, a location and a video, leaves
 * through the exit sheet and checks that the reopened screen restores the draft. Both flows wait
 * on the home feed's banner and then on the latest tab, whose first post must carry the published
 * fields.
 */
package com.obrolix.main.activity

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.graphics.Bitmap
import android.widget.EditText
import app.account.AccountManager
import app.dynamic.dialog.BottomActionSheet
import app.dynamic.dialog.TopicListFragment
import app.feed2.BackgroundPostFragment
import app.feed2.BasePostFragment
import app.model.PostTaskFactory
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.views.BackgroundPostBanner
import com.tencent.map.geolocation.TencentLocationManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.tap
import testsupport.unregisterProfileLists
import testsupport.waitFor
import java.io.File

/**
 * The home screen's publish tab opens the new-post screen; an empty post is refused; the
 * text gets an AI title (Dynamic.AiGenerateTitle, within the 20-character limit) that the title
 * field takes, a topic is picked and removed again, two picked images are added, and publishing
 * closes the screen and runs the upload on the home feed's banner until the post, with its title,
 * text and both images and no topic, is on the server and on top of the latest tab.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    @Test
    fun titleTextAiTitleTwoImagesPublished() {
        BackendServer.startShared()
        val st = BackendStore.get()
        unregisterProfileLists()
        val me = st.standInLogin("Runner", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        // Starts from an empty draft, so the new-post screen does not restore anything from an
        // earlier test.
        PostTaskFactory.clearDraft(true)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        // Builds the main screen from the intent the launcher started, so it gets exactly what the
        // launcher passes on.
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val feed = main.tabsPage!!.pages[0] as BackgroundPostFragment
        // Selecting page 2 makes the pager create that page, which is needed before its presenter
        // exists and the later feed checks can read it.
        main.tabsPage!!.viewPager.currentItem = 2
        val latest = main.tabsPage!!.pages[2] as BasePostFragment
        waitFor { latest.presenter != null }
        main.showTab(2)
        // showTab(2) starts the new-post screen instead of staying on main, and the screen is
        // built from that started intent.
        val screen = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        // Submitting with no text only shows the app_input_post_content toast and keeps the screen
        // open.
        tap(screen.findViewById(R.id.tv_submit))
        assertEquals(screen.getString(R.string.app_input_post_content), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.et_content).setText("Lake run with friends at dawn. Felt great!")
        tap(screen.generateTitleView)
        // The suggested title is the first 20 characters of the text: "Lake run with friends at
        // dawn" is cut after "friend", which is the 20th character.
        waitFor { screen.generateTitleButton.text.toString() == "Lake run with friend" }
        tap(screen.generateTitleButton)
        assertEquals("Lake run with friend", screen.findViewById<EditText>(R.id.et_title).text.toString())

        tap(screen.findViewById(R.id.ll_topic))
        shadowOf(Looper.getMainLooper()).idle()
        // The topic sheet is a fragment, so it is fetched by tag only after the idle above has
        // committed it.
        val sheet = screen.supportFragmentManager.findFragmentByTag("PostChooseTopicSheetDialog") as TopicListFragment
        waitFor { (sheet.adapter?.itemCount ?: 0) > 0 }
        tap(sheet.binding.refreshView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        assertTrue(screen.topicBean != null)
        // Removing the picked topic clears it, which is why the published post later has an empty
        // topicId.
        tap(screen.findViewById(R.id.tv_topic_delete))

        // Writes two 4×4 PNG files into the cache directory so the picker result points at real,
        // readable images.
        val images = (1..2).map { n ->
            File(screen.cacheDir, "pick$n.png").apply {
                outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
            }.absolutePath
        }
        // What the image picker answers (request 10001).
        screen.addChosenImages(Intent().putStringArrayListExtra("chooseImage", ArrayList(images)), true)

        tap(screen.findViewById(R.id.tv_submit))
        waitFor { screen.isFinishing }
        assertTrue(screen.isFinishing)
        // The upload runs on the feed page's banner after the screen has closed, so success is
        // read from the banner, not from the screen.
        waitFor { feed.banner!!.state == BackgroundPostBanner.STATE_SUCCESS }
        // The published post is announced (PostPublishSuccessEvent) and the latest tab reloads.
        waitFor { latest.presenter?.posts?.firstOrNull()?.text == "Lake run with friends at dawn. Felt great!" }
        val post = latest.presenter!!.posts[0]
        assertEquals("Lake run with friend", post.title)
        assertEquals("", post.topicId)
        assertEquals(2, post.imageList.size)
        // Every image URL must differ from the picked cache paths, which shows the post stores
        // uploaded copies.
        assertTrue(post.imageList.none { it.startsWith(screen.cacheDir.path) }) // uploaded, not the picked files
    }

    /**
     * A topic picked in the topic sheet, the place the location stand-in gives and one video; leaving
     * keeps the draft (the exit sheet's first choice), the screen opened again restores all of it,
     * and the restored video post is published with its topic and place.
     */
    @Test
    fun topicLocationVideoKeptAsDraftThenPublished() {
        BackendServer.startShared()
        val st = BackendStore.get()
        unregisterProfileLists()
        val me = st.standInLogin("Rider", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        PostTaskFactory.clearDraft(true)
        // Creates the topic that the sheet's search must find, and keeps its id to compare with
        // the published post.
        val topic = st.standInTopic(me[0], "Gravel rides", "")
        TencentLocationManager.setStandInLocation(-6.89, 107.61, "Bandung", "Coblong")
        // Grants both location permissions so the location tap can reach the location manager
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val feed = main.tabsPage!!.pages[0] as BackgroundPostFragment
        main.tabsPage!!.viewPager.currentItem = 2
        val latest = main.tabsPage!!.pages[2] as BasePostFragment
        waitFor { latest.presenter != null }
        main.showTab(2)
        var screen = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.et_content).setText("Ridge loop")

        tap(screen.findViewById(R.id.ll_topic))
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.supportFragmentManager.findFragmentByTag("PostChooseTopicSheetDialog") as TopicListFragment
        // Searches the topic sheet for "gravel" and waits until exactly one matching row is
        // listed.
        sheet.binding.edit.setText("gravel")
        tap(sheet.binding.angry)
        waitFor { sheet.adapter?.itemCount == 1 }
        tap(sheet.binding.refreshView.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView)
        tap(screen.findViewById(R.id.iv_location))
        waitFor { screen.locationInfo != null }
        // The location label joins the city and the address with a middle dot.
        assertEquals("Bandung·Coblong", screen.locationText.text.toString())
        // A 200,000-byte file in the cache directory serves as the picked video; its path and a
        // 12,000 ms duration are handed to setVideo.
        val clip = File(screen.cacheDir, "ride.mp4").apply { writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        // What the video picker answers (request 10002).
        screen.setVideo(Intent().putExtra("videoPath", clip.absolutePath).putExtra("videoDuration", 12_000L))

        app.media.lastClickTime = 0
        screen.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // Because content is present, the back press shows the exit sheet instead of finishing;
        // its primary view keeps the draft and closes the screen.
        val exit = screen.supportFragmentManager.findFragmentByTag("ExitPostConfirmDialog") as BottomActionSheet
        tap(exit.binding.primaryView)
        assertTrue(screen.isFinishing)

        // Resets the click guard again so the second opening of the new-post screen is not taken
        // as a repeated tap.
        app.media.lastClickTime = 0
        main.showTab(2)
        screen = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // The reopened screen shows the draft hint and restores the text, topic, location and
        // video path from the saved draft.
        assertEquals(View.VISIBLE, screen.draftHintView.visibility)
        assertEquals("Ridge loop", screen.findViewById<EditText>(R.id.et_content).text.toString())
        assertEquals("Gravel rides", screen.topicTextView!!.text.toString())
        assertEquals("Bandung·Coblong", screen.locationText.text.toString())
        assertEquals(clip.absolutePath, screen.videoFile!!.absolutePath)

        tap(screen.findViewById(R.id.tv_submit))
        waitFor { screen.isFinishing }
        waitFor { feed.banner!!.state == BackgroundPostBanner.STATE_SUCCESS }
        waitFor { latest.presenter?.posts?.firstOrNull()?.text == "Ridge loop" }
        val post = latest.presenter!!.posts[0]
        // A video post comes back with activeType 2 and a non-empty mediaId.
        assertEquals(2, post.activeType)
        assertTrue(post.mediaId.isNotEmpty())
        assertEquals(topic, post.topicId)
        assertEquals("Bandung", post.city)
        assertEquals("Coblong", post.address)
        // Clears the draft and the location override so later tests start without them.
        PostTaskFactory.clearDraft(true)
        TencentLocationManager.clearStandInLocation()
    }
}
