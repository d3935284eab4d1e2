package app.feed2

import android.os.Looper
import app.account.AccountManager
import app.post2.VoiceItemViewHolder
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testsupport.ShadowMicrophone
import testsupport.tap
import testsupport.waitFor
import java.io.File

/**
 * The voice tab (the home screen's second bottom tab) lists the voice posts the backend holds
 * (and no others); tapping one's play button fetches its clip and the post becomes the one playing.
 */
@RunWith(RobolectricTestRunner::class)
class VoicePostsTest {
    @Test
    fun voiceTabListsVoicePostsAndTapPlays() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the tab lists every voice post the stand-in holds
        val me = st.standInLogin("Listener", true)
        val author = st.standInLogin("Speaker", true)
        val clip = File(RuntimeEnvironment.getApplication().cacheDir, "post.wav").also { ShadowMicrophone.writeClip(it, 3000) }
        val url = st.standInFile("voice-post.wav", clip.readBytes())
        st.standInPost(author[0], 3, "Voice 1", url, "3")
        st.standInPost(author[0], 0, "Only text")
        st.standInPost(author[0], 3, "Voice 2", url, "3")
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        main.tabView.selectTab(1)
        val page = main.voicePage!!.firstPage
        waitFor { page.presenter?.itemCount == 2 }
        val adapter = page.presenter!!
        assertEquals(listOf("Voice 2", "Voice 1"), adapter.posts.map { it.text })

        val list = page.refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        val row = list.findViewHolderForAdapterPosition(0) as VoiceItemViewHolder
        assertEquals("00:03", row.durationText.text.toString())
        val post = adapter.posts[0]
        // The clip downloads, then plays; the looper runs one task at a time to see it playing.
        val looper = shadowOf(Looper.getMainLooper())
        fun playUntilPlaying(button: android.view.View, playing: com.obrolix.common.bean.PostInfoBean) {
            tap(button)
            val deadline = System.currentTimeMillis() + 20_000
            while (!playing.isPlayVoiceNow && System.currentTimeMillis() < deadline) {
                if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
            }
        }
        playUntilPlaying(row.playButton, post)
        assertTrue(post.isPlayVoiceNow)
        assertSame(post, adapter.playingPost)

        // Only one plays at a time: the next post's play stops the first.
        var nextRow: VoiceItemViewHolder? = null
        list.scrollToPosition(1)
        waitFor { nextRow = list.findViewHolderForAdapterPosition(1) as VoiceItemViewHolder?; nextRow != null }
        val next = adapter.posts[1]
        playUntilPlaying(nextRow!!.playButton, next)
        assertTrue(next.isPlayVoiceNow)
        assertFalse(post.isPlayVoiceNow)
        assertSame(next, adapter.playingPost)
    }
}
