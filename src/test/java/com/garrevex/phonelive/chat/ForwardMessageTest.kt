/*
 * Sends one text into the first chat opened from the list, then forwards it twice: once through
 * the long-press menu's sheet of recent chats, and once through the forward screen with two chats
 * picked. Both paths are checked on the receiving side with ChatUsers.lastText. The steps run in
 * order because the second path reuses the sent message and the three conversations seeded at the
 * start.
 */
package com.garrevex.phonelive.chat

import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.menu
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.openFromList
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor
import ui.dialogs.ForwardMessageDialog

/**
 * An own message forwarded from its long-press menu to a recent chat of the forward sheet,
 * and through the forward screen to two chats at once.
 */
@RunWith(RobolectricTestRunner::class)
class ForwardMessageTest {

    @Test
    fun forwardToOneChatFromTheSheetAndToTwoFromTheForwardScreen() {
        val me = ChatUsers.signIn("Forwarder")
        val bob = ChatUsers.user("Bobby")
        val cid = ChatUsers.user("Cidney")
        val ann = ChatUsers.user("Anna")
        ChatUsers.sendText(bob[0], me[0], "from bob")
        ChatUsers.sendText(cid[0], me[0], "from cid")
        ChatUsers.sendText(ann[0], me[0], "from ann")
        val chat = openFromList()
        waitFor { chat.adapter.itemCount == 2 }
        chat.chatActionView.binding.etActionInput.setText("pass it on")
        chat.chatActionView.binding.btnSend.performClick()
        // The own text becomes the third row, and the wait covers its send succeeding so it can be
        // forwarded.
        waitFor { chat.adapter.itemCount == 3 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }

        // The menu's forward entry opens the sheet of recent chats; a tap on Bobby forwards it there.
        menu(chat, 2, chat.getString(app.R.string.im_operate_menu_resend))
        waitFor { chat.supportFragmentManager.findFragmentByTag("ShareMsgToConversationDialog") != null }
        val sheet = chat.supportFragmentManager.findFragmentByTag("ShareMsgToConversationDialog") as ForwardMessageDialog
        val recent = sheet.binding.secondView as RecyclerView
        waitFor { sheet.adapter.value.itemCount == 3 }
        // The sheet's RecyclerView is measured and laid out by hand so its rows get view holders
        // before the tap.
        recent.measure(0, 0)
        recent.layout(0, 0, 4000, 400)
        // Positions are looked up by display name, so the test does not depend on the order of
        // recent chats.
        val names = (0 until sheet.adapter.value.itemCount).map { sheet.adapter.value.currentList[it].displayName() }
        tap(recent.findViewHolderForAdapterPosition(names.indexOf("Bobby"))!!.itemView)
        waitFor { ChatUsers.lastText(bob[0], me[0]) == "pass it on" }
        // Forwarding from the sheet also removes the sheet.
        assertFalse(sheet.isAdded)

        // The forward screen: nothing picked, nothing to confirm; Anna and Cidney picked, both get it.
        ForwardImMsgActivity.forwardMessageWithNickname(chat, chat.adapter.firstMessage, "")
        val screen = Robolectric.buildActivity(ForwardImMsgActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        waitFor { screen.adapter.itemCount == 3 }
        // Confirm stays disabled while no chat is picked.
        assertFalse(screen.binding.confirmButton.isEnabled)
        val rows = screen.adapter.conversations.map { (it as com.garrevex.phonelive.bean.ConversationEntity).displayName() }
        Groups.pick(screen.binding.recyclerView, rows.indexOf("Anna"), rows.indexOf("Cidney"))
        assertTrue(screen.binding.confirmButton.isEnabled)
        tap(screen.binding.confirmButton)
        waitFor { ChatUsers.lastText(cid[0], me[0]) == "pass it on" && ChatUsers.lastText(ann[0], me[0]) == "pass it on" }
        assertTrue(screen.isFinishing)
        // The first receiver still has the earlier forward as its last text, so the screen sent
        // only to the two picked chats.
        assertEquals("pass it on", ChatUsers.lastText(bob[0], me[0]))
    }
}
