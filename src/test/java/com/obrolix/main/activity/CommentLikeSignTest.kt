package com.obrolix.main.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.account.AccountManager
import app.json.JsonParser
import app.post2.CommentViewHolder
import backend.BackendServer
import backend.BackendStore
import com.obrolix.common.bean.PostInfoBean
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Signed requests: on the post detail screen a viewer likes a comment; the request carries
 * sign = md5("commentid=..&uid=..&" + key), the stand-in checks it and keeps the like, and the row
 * shows it. With a key the server no longer shares, the call is refused and the screen shows the
 * server's message.
 */
@RunWith(RobolectricTestRunner::class)
class CommentLikeSignTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
    }

    private fun toastText(): String? = ShadowToast.getTextOfLatestToast()?.toString()
        ?: ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    @Test
    fun signedCommentLikeLandsAndWrongSignIsRefused() {
        app.media.lastClickTime = 0 // the double-tap guard counts real time, also across tests
        BackendServer.startShared()
        val author = BackendStore.get().standInLogin("Author", true)
        val viewer = BackendStore.get().standInLogin("Viewer", true)
        val post = BackendStore.get().standInPostWithComment(author[0], "Hello", author[0], "First!")
        AccountManager.getInstance().saveLogin(viewer[0], viewer[1], false)

        val intent = Intent().putExtra("activeBean", JsonParser.parseObject(PostInfoBean::class.java, post[2]))
        val screen = Robolectric.buildActivity(PostDetailActivity::class.java, intent).setup().get()
        val list = screen.refreshView.recyclerView!!
        waitFor { (screen.detailFragment?.itemCount ?: 0) > 1 }
        list.scrollToPosition(1) // the post takes the first screen; the comment is below it
        waitFor { list.findViewHolderForAdapterPosition(1) is CommentViewHolder }
        val row = list.findViewHolderForAdapterPosition(1) as CommentViewHolder

        row.likeButton.performClick()
        waitFor { viewer[0] in BackendStore.get().commentLikes(post[1]) }
        assertEquals(setOf(viewer[0]), BackendStore.get().commentLikes(post[1]))
        val comment = screen.detailFragment.getCommentAt(1)!!
        assertEquals(1, comment.isLike)
        assertEquals("1", (list.findViewHolderForAdapterPosition(1) as CommentViewHolder).likeCountView.text.toString())

        // The server's key changes; the app still signs with the one it has.
        System.setProperty("app.sign.key", "rotated-key")
        try {
            (list.findViewHolderForAdapterPosition(1) as CommentViewHolder).likeButton.performClick()
            waitFor { toastText() == "sign error" }
        } finally {
            System.setProperty("app.sign.key", app.api.PostApi.signKey)
        }
        assertEquals("sign error", toastText())
        assertEquals(setOf(viewer[0]), BackendStore.get().commentLikes(post[1]))
    }
}
