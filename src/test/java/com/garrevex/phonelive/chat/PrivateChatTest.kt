/*
 * Covers paging of a one-to-one chat's history and the text send path, each opened the way the
 * message tab opens a chat. The paging test loads 25 messages and checks that the first page holds
 * the newest 20. It then checks that scrolling to the top adds the older five and, once no older
 * page is left, a chat-head row. The send test checks own and received bubble styles, refusal of
 * blank input, and a failed send marked on its row and resent from that mark's dialog. rowText and
 * type are shared steps: one waits for a row and reads its text, the other fills the input and
 * presses send.
 */
package com.garrevex.phonelive.chat

import android.view.View
import android.widget.TextView
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.ChatMsgViewStyle
import com.tencent.imsdk.v2.V2TIMManager
import org.robolectric.shadows.ShadowToast
import testsupport.tap
import ui.dialogs.ThreeOptionDialog
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.ChatMsgAdapter
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.waitFor

/** A one-to-one chat opened from the message tab shows its history, page by page. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatTest {

    /** Opens the chat with [peerName] as the message tab does (a tap on its row). */
    private fun openFromList(peerName: String): PrivateChatActivity {
        // Clicks row 0 of the message tab, so the wanted conversation must be the only one.
        val main = ChatUsers.openMain()
        val messages = ChatUsers.openMessages(main)
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(PrivateChatActivity::class.java, intent).setup().get()
    }

    @Test
    fun historyLoadsPageByPageUpToTheChatHead() {
        val me = ChatUsers.signIn("Reader")
        val ann = ChatUsers.user("Ann")
        for (n in 1..25) ChatUsers.sendText(ann[0], me[0], "m$n")
        val chat = openFromList("Ann")
        assertEquals("Ann", chat.binding.nameView.text.toString())
        val adapter = chat.adapter
        // The first page holds 20 of the 25 messages: m6 to m25, oldest at the top.
        waitFor { adapter.itemCount == 20 }
        assertEquals((6..25).map { "m$it" }, adapter.messages.map { it.textExt().text })
        // Position 19, the last row of the page, is the newest message, m25.
        val newest = chat.getRecyclerView().findViewHolderForAdapterPosition(19)!!.itemView
        assertEquals("m25", newest.findViewById<TextView>(app.R.id.msg_text).text.toString())

        // Scrolling to the top asks for the older page, then finds no more and shows the chat head.
        chat.getRecyclerView().scrollToPosition(0)
        // The first scroll to the top loads the remaining five older messages: 20 + 5 = 25.
        waitFor { adapter.itemCount == 25 }
        chat.getRecyclerView().scrollToPosition(0)
        // A second scroll finds no older page and adds the chat head as a 26th row at position 0,
        // which pushes m1 to position 1.
        waitFor { adapter.itemCount == 26 }
        assertEquals(ChatMsgType.PrivateChatHead, adapter.messages[0].type)
        assertEquals("m1", adapter.messages[1].textExt().text)
        waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(0) != null }
        val head = chat.getRecyclerView().findViewHolderForAdapterPosition(0)!!.itemView
        // The head row shows the peer's name in its msg_text view.
        assertEquals("Ann", head.findViewById<TextView>(app.R.id.msg_text).text.toString())
    }

    private fun rowText(chat: PrivateChatActivity, position: Int): String {
        // Waits for the row to be bound before reading its msg_text view.
        waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(position) != null }
        return chat.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<TextView>(app.R.id.msg_text).text.toString()
    }

    private fun type(chat: PrivateChatActivity, text: String) {
        // The send button reads whatever this puts in the input field.
        chat.chatActionView.binding.etActionInput.setText(text)
        chat.chatActionView.binding.btnSend.performClick()
    }

    /** Text typed and sent shows as the user's bubble and reaches the peer; an empty one is refused; a failed one is sent again from its mark. */
    @Test
    fun sendTextReceiveReplyRefuseEmptyAndResend() {
        val me = ChatUsers.signIn("Writer")
        val bob = ChatUsers.user("Bob")
        ChatUsers.sendText(bob[0], me[0], "hi")
        val chat = openFromList("Bob")
        waitFor { chat.adapter.itemCount == 2 }

        type(chat, "hello Bob 👋")
        // firstMessage is the newest message; the wait needs the row count and the IM's SUCCEED
        // status.
        waitFor { chat.adapter.itemCount == 3 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }
        // An own text uses the right-hand text style.
        assertEquals(ChatMsgViewStyle.TextRight, chat.adapter.firstMessage.msgStyle())
        assertEquals("hello Bob 👋", rowText(chat, 2))
        // lastText reads from the peer's side, so this checks delivery and not only the bubble.
        assertEquals("hello Bob 👋", ChatUsers.lastText(bob[0], me[0]))

        ChatUsers.sendText(bob[0], me[0], "welcome")
        waitFor { chat.adapter.itemCount == 4 }
        // The peer's reply arrives while the chat is open, becomes the newest message and uses the
        // left-hand style.
        assertEquals(ChatMsgViewStyle.TextLeft, chat.adapter.firstMessage.msgStyle())
        assertEquals("welcome", rowText(chat, 3))

        // Only spaces: nothing is sent, the field is emptied and the user is told.
        type(chat, "   ")
        assertEquals(chat.getString(app.R.string.s_037c), ShadowToast.getTextOfLatestToast())
        // The count stays 4, so no row was added for the blank input, and the field is emptied.
        assertEquals(4, chat.adapter.itemCount)
        assertEquals("", chat.chatActionView.binding.etActionInput.text.toString())

        // Bob blocks the user: the message fails and shows its mark; once unblocked, the mark resends it.
        V2TIMManager.standInRunAs(bob[0]) { V2TIMManager.getFriendshipManager().addToBlackList(listOf(me[0]), null) }
        type(chat, "are you there?")
        waitFor { chat.adapter.firstMessage.status == ChatMsgStatus.FAILED }
        // The failed message is the fifth row, at position 4, and its msg_fail mark must become
        // visible.
        val failed = chat.getRecyclerView().findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(app.R.id.msg_fail)
        waitFor { failed.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, failed.visibility)
        // Unblocking comes before the tap, so the resend can succeed.
        V2TIMManager.standInRunAs(bob[0]) { V2TIMManager.getFriendshipManager().deleteFromBlackList(listOf(me[0]), null) }
        tap(failed)
        waitFor { chat.supportFragmentManager.findFragmentByTag(ThreeOptionDialog::class.java.name) != null }
        val dialog = chat.supportFragmentManager.findFragmentByTag(ThreeOptionDialog::class.java.name) as ThreeOptionDialog
        // The dialog's second option resends the message.
        dialog.binding.secondView.performClick()
        waitFor { chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED && chat.adapter.itemCount == 5 }
        assertEquals("are you there?", ChatUsers.lastText(bob[0], me[0]))
        // The count stays 5, so the resend reuses the failed row instead of adding one.
        assertEquals(5, chat.adapter.itemCount)
    }
}
