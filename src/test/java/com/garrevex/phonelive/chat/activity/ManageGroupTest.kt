/*
 * Exercises ManagerGroupActivity as seen from the owner and from a plain member, and checks each
 * result by reading the conversation and member list back from V2TIMManager rather than trusting
 * the screen alone. The private imConversation helper runs a getConversation query as a chosen
 * user and blocks until its callback fills a local variable. The owner test then uses that helper
 * to poll for pin and mute changes. The member test first switches the signed-in account and opens
 * the group through that user's own message list, so the info screen reflects the member's role.
 */
package com.garrevex.phonelive.chat.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapters.TaggedHandler
import com.garrevex.phonelive.R
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.ChatUsers
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/**
 * The group info screen as the owner opens it from the group chat: clearing the history
 * empties the chat, pin and do-not-disturb reach the IM stand-in; disbanding asks first (cancelled, the group stays), then ends the group
 * and closes the screen. A member sees leave instead of disband, and leaving takes them out.
 */
@RunWith(RobolectricTestRunner::class)
class ManageGroupTest {

    /** The IM stand-in's conversation of [groupId] as [user] sees it. */
    private fun imConversation(user: String, groupId: String): V2TIMConversation? {
        // Only onSuccess writes this variable, so waitFor keeps polling until the query returns.
        // The id passed below is the group id with the "group_" prefix the query expects.
        var found: V2TIMConversation? = null
        V2TIMManager.standInRunAs(user) {
            V2TIMManager.getConversationManager().getConversation("group_$groupId", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(t: V2TIMConversation) { found = t }
                override fun onError(code: Int, desc: String?) {}
            })
        }
        waitFor { found != null }
        return found
    }

    @Test
    fun ownerPinsMutesAndDisbands() {
        val (me, _) = Groups.signInWithFriends("Host", "Ann", "Ben")
        val (chat, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        val groupId = info.conversation!!.groupId
        assertEquals(View.VISIBLE, info.binding.manageButton.visibility)

        // Clearing the history empties the open chat.
        ChatUsers.sendText(Groups.imMembers(me[0], groupId).last(), "", "hello all", groupId)
        // Waiting until a Text message has actually arrived means the later none-check proves that
        // clearing removed it, not that the chat started empty.
        waitFor { chat.adapter.messages.any { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text } }
        Groups.answer(info, info.binding.clearHistoryRow, confirm = true)
        waitFor { chat.adapter.messages.none { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text } }
        assertTrue(chat.adapter.messages.none { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text })
        assertEquals(View.GONE, info.binding.quitButton.visibility)

        tap(info.binding.pinIcon)
        // Each poll calls imConversation again, which runs a fresh query, so the loop sees the pin
        // once it has been applied asynchronously.
        waitFor { imConversation(me[0], groupId)?.isPinned == true }
        assertTrue(imConversation(me[0], groupId)!!.isPinned)

        tap(info.binding.muteIcon)
        // The expected 2 is the value the mute tap writes to recvOpt. The assertion after it
        // checks that the app's own conversation object reflects the same change in
        // notDisturbStatus.
        waitFor { imConversation(me[0], groupId)?.recvOpt == 2 }
        assertEquals(2, imConversation(me[0], groupId)!!.recvOpt)
        assertTrue(info.conversation!!.notDisturbStatus)

        // The owner cannot quit: the quit callback's failure says so, not that the group was left.
        V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
            override fun onSuccess() {}
            // Only the error path is wired to the handler's failure branch. If quitting were to
            // succeed for the owner, no toast would appear and the wait below would not pass.
            override fun onError(code: Int, desc: String?) = TaggedHandler(15, info, null, false).onFailure()
        })
        waitFor { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(info.getString(R.string.chat_operation_failed), ShadowToast.getTextOfLatestToast())

        // Declining the disband prompt must leave the screen open and all three members in the
        // group.
        Groups.answer(info, info.binding.manageButton, confirm = false)
        assertFalse(info.isFinishing)
        assertEquals(3, Groups.imMembers(me[0], groupId).size)

        Groups.answer(info, info.binding.manageButton, confirm = true)
        waitFor { info.isFinishing }
        assertTrue(info.isFinishing)
        assertTrue(Groups.imMembers(me[0], groupId).isEmpty())
    }

    @Test
    fun memberLeaves() {
        val (me, friends) = Groups.signInWithFriends("Host", "Ann", "Ben")
        val (_, hostInfo) = Groups.openGroupInfo(Groups.openMain(), 2)
        val groupId = hostInfo.conversation!!.groupId
        // The member is the first friend whose id appears in the group's member list as the host
        // sees it.
        val member = friends.first { it[0] in Groups.imMembers(me[0], groupId) }

        Groups.switchTo(member)
        val messages = ChatUsers.openMessages(Groups.openMain())
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        val rows = list.adapter as app.conversation2.ConversationAdapter
        // The wait also needs the last row to have a view holder, so the row looked up below is
        // already laid out.
        waitFor { rows.conversations.any { it.isGroup } && list.findViewHolderForAdapterPosition(rows.itemCount - 1) != null }
        val group = rows.conversations.indexOfFirst { it.isGroup }
        val chat = Groups.tapOpen<GroupChatActivity>(messages.requireActivity(), list.findViewHolderForAdapterPosition(group)!!.itemView)
        // Waiting for the synced count " (3)" before opening info makes sure the screen knows the
        // member's role, which decides whether quit or manage is shown.
        waitFor { chat.binding.memberCountText.text.toString() == " (3)" }
        val info = Groups.tapOpen<ManagerGroupActivity>(chat, chat.binding.moreButton)
        assertEquals(View.VISIBLE, info.binding.quitButton.visibility)
        assertEquals(View.GONE, info.binding.manageButton.visibility)

        Groups.answer(info, info.binding.quitButton, confirm = true)
        waitFor { info.isFinishing }
        assertTrue(info.isFinishing)
        // The other friend is chosen by reference (!==). Sorting both lists makes the check ignore
        // member order.
        assertEquals(listOf(me[0], friends.first { it !== member }[0]).sorted(), Groups.imMembers(me[0], groupId).sorted())
    }
}
