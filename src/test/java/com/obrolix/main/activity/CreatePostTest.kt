package com.obrolix.main.activity

import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import app.account.AccountManager
import app.feed2.BackgroundPostFragment
import app.feed2.BasePostFragment
import app.model.PostTaskFactory
import backend.BackendServer
import backend.BackendStore
import com.obrolix.main.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.views.BackgroundPostBanner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.tap
import testsupport.waitFor
import java.io.File

/**
 * J27: the home screen's publish tab opens the new-post screen; an empty post is refused; the
 * text gets an AI title (Dynamic.AiGenerateTitle) that the title field takes, two picked images
 * are added, and publishing closes the screen and runs the upload on the home feed's banner until
 * the post, with its title, text and both images, is on the server and on top of the latest tab.
 */
@RunWith(RobolectricTestRunner::class)
class CreatePostTest {

    @Test
    fun titleTextAiTitleTwoImagesPublished() {
        BackendServer.startShared()
        val st = BackendStore.get()
        // An earlier test class's profile post lists stay registered and reload on a publish
        // (ActivePublishEvent) for users this test's stand-in may not hold: they leave the bus.
        val bus = org.greenrobot.eventbus.EventBus.getDefault()
        val subscribers = bus.javaClass.getDeclaredField("typesBySubscriber").apply { isAccessible = true }
        (subscribers.get(bus) as Map<*, *>).keys.filterIsInstance<app.userpost.UserPostListFragment>().forEach { bus.unregister(it) }
        val me = st.standInLogin("Runner", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        PostTaskFactory.clearDraft(true)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val feed = main.tabsPage!!.pages[0] as BackgroundPostFragment
        main.tabsPage!!.viewPager.currentItem = 2
        val latest = main.tabsPage!!.pages[2] as BasePostFragment
        waitFor { latest.presenter != null }
        main.showTab(2)
        val screen = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()

        tap(screen.findViewById(R.id.tv_submit))
        assertEquals(screen.getString(R.string.app_input_post_content), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)

        screen.findViewById<EditText>(R.id.et_content).setText("Lake run. Felt great!")
        tap(screen.generateTitleView)
        waitFor { screen.generateTitleButton.text.toString() == "Lake run" }
        tap(screen.generateTitleButton)
        assertEquals("Lake run", screen.findViewById<EditText>(R.id.et_title).text.toString())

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
        waitFor { feed.banner!!.state == BackgroundPostBanner.STATE_SUCCESS }
        // The published post is announced (PostPublishSuccessEvent) and the latest tab reloads.
        waitFor { latest.presenter?.posts?.firstOrNull()?.text == "Lake run. Felt great!" }
        val post = latest.presenter!!.posts[0]
        assertEquals("Lake run", post.title)
        assertEquals(2, post.imageList.size)
        assertTrue(post.imageList.none { it.startsWith(screen.cacheDir.path) }) // uploaded, not the picked files
    }
}
