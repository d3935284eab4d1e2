package com.obrolix.main.activity

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import app.account.AccountManager
import app.event.LikeEvent
import app.feed2.BasePostFragment
import app.dialogs.DismissibleSheetDialog
import backend.BackendServer
import http.MainHttpUtil
import backend.BackendStore
import com.garrevex.phonelive.R
import com.garrevex.phonelive.activity.LauncherActivity
import com.tencent.imsdk.v2.V2TIMManager
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.tap
import testsupport.waitFor
import ui.dialogs.SharePostDialog
import java.net.URL

/**
 * A card of the latest tab opens the post's detail, which reads the newest post and its
 * comments; the viewer follows the author, copies the link (with the viewer's inviter code) and
 * blocks the author from the share sheet; the author deletes the own post from the same sheet
 * after confirming, and the detail closes.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailTest {

    private fun openFromLatest(uid: String, token: String, beforeTap: () -> Unit = {}): PostDetailActivity {
        AccountManager.getInstance().saveLogin(uid, token, false)
        // A login ends by loading the own profile (with the inviter code that shared links carry).
        MainHttpUtil.loadUserInfo(null)
        waitFor { AccountManager.getInstance().userInfo?.id == uid }
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        main.tabsPage!!.viewPager.currentItem = 2
        val list = (main.tabsPage!!.pages[2] as BasePostFragment).refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        beforeTap()
        tap(list.findViewHolderForAdapterPosition(0)!!.itemView)
        return Robolectric.buildActivity(PostDetailActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    private fun sheet(screen: PostDetailActivity): SharePostDialog {
        tap(screen.findViewById(2131362105))
        waitFor { screen.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") != null }
        return screen.supportFragmentManager.findFragmentByTag("SharePostToConversationDialog") as SharePostDialog
    }

    @Test
    fun readFollowCopyBlockAndDelete() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the lists show every post the stand-in holds
        val author = st.standInLogin("Author", true)
        val viewer = st.standInLogin("Viewer", true)
        val post = st.standInPostWithComment(author[0], "A day at the lake", viewer[0], "Lovely!")

        val screen = openFromLatest(viewer[0], viewer[1])
        waitFor { (screen.detailFragment?.itemCount ?: 0) > 1 }
        assertEquals("Author", screen.findViewById<TextView>(2131362682).text.toString())
        assertEquals("Lovely!", screen.detailFragment.getCommentAt(1)!!.content)
        // A like of another post leaves this post's like state alone.
        EventBus.getDefault().post(LikeEvent(0, 1, "another post", "99"))
        assertEquals(0, screen.postInfo.getIsLike())

        tap(screen.followButton)
        waitFor { screen.followedLabel.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, screen.followedLabel.visibility)
        assertEquals(View.GONE, screen.followButton.visibility)

        tap(sheet(screen).binding.secondView as View)
        val clip = (screen.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!.getItemAt(0).text.toString()
        assertTrue(clip, clip.contains(post[0]) && clip.contains(st.inviterCodeOf(viewer[0])))

        V2TIMManager.standInRunAs(viewer[0]) { tap(sheet(screen).binding.firstView as View) }
        // The server answers isblack 1, and the screen offers to leave the blocked author's post.
        waitFor { screen.supportFragmentManager.findFragmentByTag("BlockUserConfirmDialog") != null }
        assertTrue(screen.supportFragmentManager.findFragmentByTag("BlockUserConfirmDialog") is DismissibleSheetDialog)

        val own = openFromLatest(author[0], author[1])
        waitFor { own.postInfo.status == 1 && own.commentsRequested }
        tap(sheet(own).binding.thirdView as View)
        val confirm = ShadowDialog.getLatestDialog()
        tap(confirm.findViewById(R.id.tv_btn_right))
        waitFor { own.isFinishing }
        assertTrue(own.isFinishing)

        // A post deleted after the list loaded: its author shows, its comments don't.
        val gone = st.standInPost(author[0], 0, "Gone")
        val deleted = openFromLatest(author[0], author[1]) {
            URL(AccountManager.host + "/appapi/?service=Dynamic.del&uid=${author[0]}&token=${author[1]}&dynamicid=$gone").readText()
        }
        waitFor { deleted.postInfo.isDelete }
        assertEquals("Author", deleted.findViewById<TextView>(2131362682).text.toString())
        assertNull(deleted.detailFragment)
    }
}
