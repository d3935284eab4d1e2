/*
 * Seeds follows, a post with a comment and notice-account messages, then drives the interaction
 * notice screen under Robolectric. notice sends one custom JSON message from a notice account,
 * list finds the shown tab's RecyclerView in the screen's container, and replies reads a comment's
 * replies straight from the backend over HTTP. The single test covers the screen opened from a
 * push payload, following back, the likes and comments tabs, a reply, the message tab's menu entry
 * and a notice with no comment attached. Later badge counts rest on what earlier steps left
 * unread, so the order matters.
 */
package com.garrevex.phonelive.chat

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.account.AccountManager
import app.chat3.ChatManager
import backend.BackendStore
import com.google.gson.JsonParser
import com.garrevex.phonelive.chat.activity.InteractMessageActivity
import com.obrolix.common.custom.CommonRefreshView
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.garrevex.phonelive.R
import testsupport.ChatUsers
import testsupport.tap
import testsupport.views
import testsupport.waitFor
import java.net.URL
import java.util.Base64

/**
 * The message tab's menu, and a notice push on its tab, open the interaction notices;
 * the tabs list the likes, new fans and comments that the IM's notice accounts delivered, with
 * their unread badges.
 */
@RunWith(RobolectricTestRunner::class)
class InteractMessageTest {

    /**
     * Sends json as the bytes of one custom IM message from the given account; the caller builds
     * the notice fields.
     */
    private fun notice(from: String, to: String, json: String) = ChatUsers.send(from, to, null) {
        V2TIMManager.getMessageManager().createCustomMessage(json.toByteArray())
    }

    /**
     * Takes the first CommonRefreshView found in the container's view tree and returns its
     * RecyclerView as the list under test.
     */
    private fun list(activity: InteractMessageActivity): RecyclerView =
        views(activity.getBinding().container).filterIsInstance<CommonRefreshView>().first().recyclerView

    /** The replies under a comment, as the backend lists them. */
    private fun replies(commentId: String): List<String> = JsonParser.parseString(
        URL(AccountManager.host + "/appapi/?service=Dynamic.getReplys&commentid=$commentId&p=1").readText()
    ).asJsonObject["data"].asJsonObject["info"].asJsonArray.map { it.asJsonObject["content"].asString }

    @Test
    fun pushOpensNoticeTabsWithBadgesAndRows() {
        val me = ChatUsers.signIn("Mia")
        val ann = ChatUsers.user("Ann")
        val bob = ChatUsers.user("Bob")
        val store = BackendStore.get()
        store.standInFollow(ann[0], me[0])
        store.standInFollow(bob[0], me[0])
        // In the notices below, post[0] is sent as the post id and post[1] as the comment id.
        val post = store.standInPostWithComment(me[0], "Sunset", ann[0], "Lovely")
        // Each of the two users sends one like notice and one follow notice, giving two unread
        // likes and two unread fans; a single comment notice follows.
        for (who in listOf(ann, bob)) {
            notice("dsp_like", me[0], """{"type":1,"source":1,"sourceid":"${post[0]}","uid":"${who[0]}","user_nickname":"${if (who === ann) "Ann" else "Bob"}","addtime":"today"}""")
            notice("dsp_fans", me[0], """{"uid":"${who[0]}"}""")
        }
        val comment = """{"id":"${post[1]}","uid":"${ann[0]}","touid":"${me[0]}","dynamicid":"${post[0]}","commentid":"${post[1]}","content":"Lovely"}"""
        notice("dsp_comment", me[0], """{"type":0,"source":1,"sourceid":"${post[0]}","uid":"${ann[0]}","user_nickname":"Ann","content":"Lovely","addtime":"today","comment_info":$comment}""")

        // The push of a new follower opens the new fans tab (index 1).
        val main = ChatUsers.openMain()
        // The push payload is Base64 of JSON whose index picks the tab, passed in the
        // custom_content extra.
        val payload = Base64.getEncoder().encodeToString("""{"index":1}""".toByteArray())
        val intent = Intent(main, InteractMessageActivity::class.java).putExtra("custom_content", payload)
        val screen = Robolectric.buildActivity(InteractMessageActivity::class.java, intent).setup().get()
        val binding = screen.getBinding()
        // The wait covers both the fans list holding two rows and the comments badge reaching 1,
        // so all three badges are read after loading.
        waitFor { list(screen).adapter?.itemCount == 2 && binding.commentsAndAtBadge.text == "1" }
        assertEquals(View.VISIBLE, binding.indicator1.visibility)
        // The badges read likes 2, fans 2 and comments 1, one per notice sent above.
        assertEquals(listOf("2", "2", "1"), listOf(binding.interactionBadge, binding.newFriendsBadge, binding.commentsAndAtBadge).map { it.text.toString() })
        val fans = list(screen)
        waitFor { fans.findViewHolderForAdapterPosition(1) != null }
        // The second user's fans notice was sent last, and that user is on top.
        assertEquals("Bob", fans.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.name).text.toString())
        // Follow Bob back: the row shows him as followed.
        val bobRow = fans.findViewHolderForAdapterPosition(0)!!.itemView
        // Following back must swap the buttons: followed becomes VISIBLE and follow becomes
        // INVISIBLE rather than GONE.
        tap(bobRow.findViewById(R.id.btn_attention))
        waitFor { bobRow.findViewById<View>(R.id.btn_followed).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, bobRow.findViewById<View>(R.id.btn_followed).visibility)
        assertEquals(View.INVISIBLE, bobRow.findViewById<View>(R.id.btn_attention).visibility)

        // Likes: both rows; reading them clears the badge; a row opens the liked post.
        tap(binding.tab0)
        // Opening the likes tab reads its notices, so its badge must hide.
        waitFor { list(screen).adapter?.itemCount == 2 && binding.interactionBadge.visibility == View.GONE }
        assertEquals(View.GONE, binding.interactionBadge.visibility)
        val likes = list(screen)
        waitFor { likes.findViewHolderForAdapterPosition(1) != null }
        val likeRow = likes.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Ann", likeRow.findViewById<TextView>(R.id.name).text.toString())
        tap(likeRow)
        var opened: Intent? = null
        // The post detail may start after an asynchronous step, so the started intent is polled.
        waitFor { opened = shadowOf(screen).nextStartedActivity; opened != null }
        assertEquals("com.obrolix.main.activity.PostDetailActivity", opened!!.component!!.className)

        // Comments: reply to Ann's comment; an empty reply is refused.
        tap(binding.tab2)
        waitFor { list(screen).adapter?.itemCount == 1 && binding.commentsAndAtBadge.visibility == View.GONE }
        val comments = list(screen)
        waitFor { comments.findViewHolderForAdapterPosition(0) != null }
        tap(comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.layout_reply))
        // The reply sheet is a fragment tagged SelectionSource, and its view must exist before its
        // fields are searched.
        waitFor { screen.supportFragmentManager.findFragmentByTag("SelectionSource")?.view != null }
        val sheet = screen.supportFragmentManager.findFragmentByTag("SelectionSource")!!.requireView()
        // The send control is taken as the last TextView in the sheet's view tree, and the input
        // as the first EditText.
        val send = views(sheet).filterIsInstance<TextView>().last()
        // Sending with the input still empty only shows a toast, which is compared with that
        // string resource.
        send.performClick()
        assertEquals(screen.getString(0x7f130437), ShadowToast.getTextOfLatestToast())
        views(sheet).filterIsInstance<EditText>().first().setText("Thank you")
        send.performClick()
        // The reply goes to the backend, so it is polled there until the comment's reply list is
        // non-empty, and then it must hold only the sent text.
        waitFor { replies(post[1]).isNotEmpty() }
        assertEquals(listOf("Thank you"), replies(post[1]))

        // Another new follower (the fans tab opened from the push left the first two unread): the
        // message tab's "+" menu opens the notices with the IM's unread counts.
        notice("dsp_fans", me[0], """{"uid":"${ann[0]}"}""")
        // Polls the chat manager's unread counts until the third fans notice is counted.
        waitFor { (ChatManager.manager as ChatManager).unReadCountEntity.systemUnReadCount.newFriendsCount == 3 }
        // Tab 3 of the main screen holds the message menu button. The popup entry is found by
        // title, and its click listener is invoked through the shadow.
        main.showTab(3)
        tap(main.findViewById(com.obrolix.main.R.id.main_message_menu))
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        val entry = (0 until menu.menu.size()).map { menu.menu.getItem(it) }.single { it.title == main.getString(R.string.com_tab_interactions) }
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(entry)
        val fromTab = Robolectric.buildActivity(InteractMessageActivity::class.java, shadowOf(main).nextStartedActivity).setup().get().getBinding()
        // Opened from the menu, the first tab is selected. Fans show the IM's 3, and comments show
        // 0 because the comments tab was read earlier.
        assertEquals(View.VISIBLE, fromTab.indicator0.visibility)
        assertEquals(listOf("3", "0"), listOf(fromTab.newFriendsBadge, fromTab.commentsAndAtBadge).map { it.text.toString() })

        // The notice of a deleted comment comes without the comment: its reply area and like do nothing.
        notice("dsp_comment", me[0], """{"type":2,"source":1,"sourceid":"${post[0]}","uid":"${bob[0]}","user_nickname":"Bob","content":"Gone","addtime":"today"}""")
        val toComments = Intent(main, InteractMessageActivity::class.java).putExtra("custom_content", Base64.getEncoder().encodeToString("""{"index":2}""".toByteArray()))
        val again = Robolectric.buildActivity(InteractMessageActivity::class.java, toComments).setup().get()
        // There are now two comment rows: the earlier comment and the new notice.
        waitFor { list(again).adapter?.itemCount == 2 && list(again).findViewHolderForAdapterPosition(1) != null }
        // The row is picked by sender name, since the order of the two rows is not asserted.
        val goneRow = (0..1).map { list(again).findViewHolderForAdapterPosition(it)!!.itemView }.single { it.findViewById<TextView>(R.id.name).text.toString() == "Bob" }
        tap(goneRow.findViewById(R.id.layout_reply))
        tap(goneRow.findViewById(R.id.like))
        // Neither tap opened a reply sheet.
        assertNull(again.supportFragmentManager.findFragmentByTag("SelectionSource"))
    }
}
