package app.feed2

import android.content.Intent
import android.graphics.Bitmap
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import app.account.AccountManager
import app.dispatch4.LocalMediaItem
import app.model.DebugConfig
import app.model.PostTaskFactory
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.R
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.MainActivity
import com.obrolix.common.event.PostPublishSuccessEvent
import com.obrolix.main.views.BackgroundPostBanner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.tap
import testsupport.unregisterProfileLists
import testsupport.waitFor
import java.io.File

/**
 * A three-image post published from the new-post screen uploads on the home feed's banner
 * (publishing); the storage refuses two of the first try's uploads, the banner says failed and
 * stays so while the large third one still reports progress, and its retry uploads again (the bar
 * at 100 %) until the post is on the server; the announced post (PostPublishSuccessEvent, once)
 * then shows on top of the latest tab with its images.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundUploadTest {

    private fun png(file: File) = file.outputStream().use {
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
    }

    /** Counts the announced publishes. */
    class Published {
        var count = 0
        @Subscribe fun on(event: PostPublishSuccessEvent) { count++ }
    }

    @Test
    fun failedUploadRetriedThenShownInFeed() {
        BackendServer.startShared()
        val st = BackendStore.get()
        unregisterProfileLists()
        val me = st.standInLogin("Photographer", true)
        AccountManager.getInstance().saveLogin(me[0], me[1], false)
        PostTaskFactory.clearDraft(true)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val banner = (main.tabsPage!!.pages[0] as BackgroundPostFragment).banner!!
        main.tabsPage!!.viewPager.currentItem = 2
        val latest = main.tabsPage!!.pages[2] as BasePostFragment
        waitFor { latest.presenter != null }

        main.showTab(2)
        val screen = Robolectric.buildActivity(CreatePostActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        screen.findViewById<EditText>(R.id.et_content).setText("Three sunsets")
        val images = (1..3).map { File(screen.cacheDir, "sunset$it.png").apply { png(this) } }
        images[2].appendBytes(ByteArray(30_000_000)) // a large photo, still uploading when the others have failed
        screen.addChosenImages(Intent().putStringArrayListExtra("chooseImage", ArrayList(images.map { it.absolutePath })), true)
        st.standInFailUploads(2) // the two small images of the first try (they arrive whole first)
        val published = Published().also { EventBus.getDefault().register(it) }
        tap(screen.findViewById(R.id.tv_submit))
        assertEquals(BackgroundPostBanner.STATE_PUBLISHING, banner.state)
        waitFor { banner.state == BackgroundPostBanner.STATE_FAILED }
        waitFor { banner.task!!.images.any { (it as LocalMediaItem).url != null } } // the large photo's upload is done
        assertEquals(BackgroundPostBanner.STATE_FAILED, banner.state)
        assertEquals(screen.getString(R.string.post_publish_failed), (banner.getChildAt(0) as TextView).text.toString())
        assertFalse(DebugConfig.publishing)
        assertEquals(0, published.count)

        tap(banner.getChildAt(2)) // retry
        waitFor { banner.state == BackgroundPostBanner.STATE_SUCCESS }
        assertEquals(BackgroundPostBanner.STATE_SUCCESS, banner.state)
        assertEquals(100, (banner.getChildAt(1) as ProgressBar).progress)
        assertFalse(DebugConfig.publishing)
        EventBus.getDefault().unregister(published)
        assertEquals(1, published.count)
        waitFor { latest.presenter!!.posts.firstOrNull()?.text == "Three sunsets" }
        assertEquals(3, latest.presenter!!.posts[0].imageList.size)
    }
}
