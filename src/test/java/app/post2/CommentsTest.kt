/*
 * Drives a post's comment panel end to end: one post with a friend's comment, a third user logged
 * in, and the panel opened from the first recommended tile. A local send helper opens the input
 * dialog through a given tap, types into its first EditText and taps its last plain TextView as
 * the send control. The presenter's list and itemCount are read after each step, and the store's
 * commentLikes shows what reached the server.
 */
package app.post2

import android.widget.EditText
import android.widget.TextView
import app.account.AccountManager
import app.dialogs.SelectionSource
import app.dynamic.dialog.PostCommentDialogFragment
import app.feed2.BasePostFragment
import backend.BackendServer
import backend.BackendStore
import com.garrevex.phonelive.activity.LauncherActivity
import com.obrolix.main.R
import com.obrolix.main.activity.MainActivity
import com.obrolix.main.views.PostCommentDialogView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.tap
import testsupport.views
import testsupport.waitFor

/**
 * A grid tile's comment button opens the post's comment panel, which lists the comments;
 * sending an empty comment is refused, a comment and a reply land on the server and show in the
 * list with their readable time, a comment is liked (signed), and the viewer deletes the own
 * comment.
 */
@RunWith(RobolectricTestRunner::class)
class CommentsTest {

    @Test
    fun readWriteReplyLikeDelete() {
        BackendServer.startShared()
        val st = BackendStore.get()
        st.reset() // the lists show every post the stand-in holds
        val author = st.standInLogin("Author", true)
        val friend = st.standInLogin("Friend", true)
        val me = st.standInLogin("Reader", true)
        // post[0] is the post and post[1] is the id that commentLikes is asked about after the
        // like below.
        val post = st.standInPostWithComment(author[0], "Sunset", friend[0], "First!")
        AccountManager.getInstance().saveLogin(me[0], me[1], false)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(launcher).nextStartedActivity).setup().get()
        val grid = (main.tabsPage!!.pages[0] as BasePostFragment).refreshView.recyclerView
        waitFor { grid.findViewHolderForAdapterPosition(0) != null }
        tap((grid.findViewHolderForAdapterPosition(0) as PostViewHolder2).commentButton)
        waitFor { main.supportFragmentManager.findFragmentByTag("PostCommentDialogFragment") != null }
        val sheet = main.supportFragmentManager.findFragmentByTag("PostCommentDialogFragment") as PostCommentDialogFragment
        val panel = views(sheet.binding.root).first { it is PostCommentDialogView } as PostCommentDialogView
        // The panel has loaded when the presenter holds one comment. That comment is read at index
        // 1, and later ones at higher indexes.
        waitFor { panel.presenter?.list?.size == 1 }
        val comments = panel.presenter!!
        assertEquals("First!", comments.getCommentAt(1)!!.content)

        fun send(opener: () -> Unit, text: String) {
            opener()
            waitFor { panel.commentDialog != null }
            val input = panel.commentDialog!!
            // The dialog's view exists only once its fragment has been created, so the wait comes
            // before reading views from it.
            waitFor { input.view != null }
            views(input.requireView()).first { it is EditText }.let { (it as EditText).setText(text) }
            tap(views(input.requireView()).last { it is TextView && it !is EditText })
        }
        // An empty send is refused with a toast. The dialog stays open, so it is dismissed, and
        // waiting for null makes the next send open a fresh one.
        send({ tap(panel.binding.root.findViewById(R.id.btn_close)) }, "")
        assertEquals(panel.context.getString(2131952695), ShadowToast.getTextOfLatestToast())
        panel.commentDialog!!.dismiss()
        waitFor { panel.commentDialog == null }

        send({ tap(panel.binding.root.findViewById(R.id.btn_close)) }, "Beautiful")
        // The new comment is added after the existing one, at index 2.
        waitFor { comments.list.size == 2 }
        assertEquals("Beautiful", comments.getCommentAt(2)!!.content)

        val list = panel.binding.refreshView.recyclerView
        waitFor { list.findViewHolderForAdapterPosition(1) != null }
        // Tapping the row at position 1 replies to that comment. itemCount counts rows and reaches
        // 4, and the reply's toUid is the friend's id.
        send({ tap(list.findViewHolderForAdapterPosition(1)!!.itemView) }, "Thanks")
        waitFor { comments.itemCount == 4 }
        assertEquals("Thanks", comments.getCommentAt(2)!!.content)
        assertEquals(friend[0], comments.getCommentAt(2)!!.toUid)

        tap((list.findViewHolderForAdapterPosition(1) as CommentViewHolder).likeButton)
        // Waits until the store records the reader among the comment's likers, then checks the
        // reader is the only one.
        waitFor { me[0] in st.commentLikes(post[1]) }
        assertEquals(setOf(me[0]), st.commentLikes(post[1]))
        assertTrue(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d").matches((list.findViewHolderForAdapterPosition(1) as CommentViewHolder).timeView.text))

        // The row at position 3 is one the reader wrote. A long press opens an options dialog
        // whose Delete view is tagged with R.string.delete, and afterwards the list is back to one
        // comment, First!.
        list.scrollToPosition(3)
        waitFor { list.findViewHolderForAdapterPosition(3) != null }
        list.findViewHolderForAdapterPosition(3)!!.itemView.performLongClick()
        val options = ShadowDialog.getLatestDialog()
        tap(views(options.window!!.decorView).first { it.tag == R.string.delete })
        waitFor { comments.list.size == 1 }
        assertEquals("First!", comments.getCommentAt(1)!!.content)
    }
}
