package com.garrevex.phonelive.chat

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.conversation2.ConversationAdapter
import app.launcher.GroupChatLauncher
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMGroupInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.waitFor
import java.util.Base64

/**
 * A group chat opened from the message tab shows the group's name, member count, notice and
 * history with each sender's name, and no input once the group is dismissed; another group opened
 * over it shows that group's name and history; opened from a push it shows the history too; a
 * member @-mentioned from their avatar gets the mention.
 */
@RunWith(RobolectricTestRunner::class)
class GroupChatTest {

    @Test
    fun groupChatShowsNoticeMembersHistoryAndSendsMention() {
        val me = ChatUsers.signIn("Member")
        val ann = ChatUsers.user("Ann")
        val bob = ChatUsers.user("Bob")
        val groupId = "g" + me[0]
        V2TIMManager.standInCreateGroup(groupId, "Hikers", ann[0], listOf(me[0], bob[0]))
        V2TIMManager.standInRunAs(ann[0]) {
            V2TIMManager.getGroupManager().setGroupInfo(V2TIMGroupInfo().apply { setGroupID(groupId); setNotification("Meet at 8") }, null)
        }
        ChatUsers.sendText(ann[0], "", "hello all", groupId)
        ChatUsers.sendText(bob[0], "", "hi Ann", groupId)

        val main = ChatUsers.openMain()
        // The group opened from a push shows its history once the conversation is found.
        val push = Base64.getEncoder().encodeToString("""{"toUid":"$groupId"}""".toByteArray())
        val pushed = Robolectric.buildActivity(GroupChatActivity::class.java, Intent(main, GroupChatActivity::class.java).putExtra("custom_content", push)).setup()
        waitFor { pushed.get().adapter.itemCount >= 2 }
        assertEquals(listOf("hello all", "hi Ann"), pushed.get().adapter.messages.filter { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text }.map { it.textExt().text })
        pushed.pause().stop().destroy()

        val messages = ChatUsers.openMessages(main)
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        waitFor { (list.adapter as ConversationAdapter).itemCount == 1 && list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val chatScreen = Robolectric.buildActivity(GroupChatActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        val chat = chatScreen.get()

        waitFor { chat.binding.titleText.text.toString() == "Hikers" && chat.binding.memberCountText.text.toString() == " (3)" && chat.adapter.itemCount >= 2 }
        assertEquals("Hikers", chat.binding.titleText.text.toString())
        assertEquals(" (3)", chat.binding.memberCountText.text.toString())
        assertEquals(View.VISIBLE, chat.binding.notificationArea.visibility)
        assertEquals("Meet at 8", chat.binding.notificationText.text.toString())
        val texts = chat.adapter.messages.filter { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text }
        assertEquals(listOf("hello all", "hi Ann"), texts.map { it.textExt().text })
        val bobRow = chat.getRecyclerView().findViewHolderForAdapterPosition(chat.adapter.itemCount - 1)!!.itemView
        assertEquals("Bob", bobRow.findViewById<TextView>(app.R.id.header_nickname).text.toString())

        // A long press on Bob's avatar mentions him; the message then marks his conversation @me.
        bobRow.findViewById<View>(app.R.id.msg_avatar).performLongClick()
        assertTrue(chat.chatActionView.binding.etActionInput.text.toString().contains("@Bob"))
        chat.chatActionView.binding.btnSend.performClick()
        waitFor { chat.adapter.firstMessage.isSelf }
        var atMe = false
        V2TIMManager.standInRunAs(bob[0]) {
            V2TIMManager.getConversationManager().getConversation("group_$groupId", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(t: V2TIMConversation) { atMe = t.groupAtInfoList.isNotEmpty() }
                override fun onError(code: Int, desc: String?) {}
            })
        }
        waitFor { atMe }
        assertTrue(atMe)

        // Ann dismisses the group: the chat can no longer be written to.
        V2TIMManager.standInRunAs(ann[0]) { V2TIMManager.getInstance().dismissGroup(groupId, null) }
        waitFor { chat.chatActionView.visibility == View.GONE }
        assertEquals(View.GONE, chat.chatActionView.visibility)

        // Another group opened over this chat (a new intent) shows that group's name and history.
        V2TIMManager.standInCreateGroup(groupId + "b", "Climbers", ann[0], listOf(me[0]))
        ChatUsers.sendText(ann[0], "", "rope up", groupId + "b")
        val rows = list.adapter as ConversationAdapter
        waitFor { rows.conversations.any { it.groupId == groupId + "b" } }
        GroupChatLauncher.launch(chat, rows.conversations.first { it.groupId == groupId + "b" }, false)
        chatScreen.newIntent(shadowOf(chat).nextStartedActivity)
        waitFor { chat.binding.titleText.text.toString() == "Climbers" && chat.adapter.itemCount > 0 }
        assertEquals("Climbers", chat.binding.titleText.text.toString())
        assertEquals(listOf("rope up"), chat.adapter.messages.filter { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text }.map { it.textExt().text })
    }
}
