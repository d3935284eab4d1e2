package com.garrevex.phonelive.chat.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.GroupInvitationViewHolder
import backend.BackendStore
import com.garrevex.phonelive.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/**
 * A friend invited to a group finds the invitation card in the chat with the inviter; the
 * card opens the invitation (group, members, Join), and joining adds them to the group in both
 * stand-ins and opens the group chat. A used or expired invitation is shown as such and cannot
 * be used.
 */
@RunWith(RobolectricTestRunner::class)
class GroupInvitationTest {

    @After
    fun clockBack() = BackendStore.standInDaysAhead(0)

    /** Host makes a group with Ann and Ben and invites Eve; returns Eve and the group's id. */
    private fun inviteEve(): Pair<Array<String>, String> {
        val (_, friends) = Groups.signInWithFriends("Host", "Eve", "Ann", "Ben")
        val (_, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        val picker = Groups.tapOpen<ChooseFriendsJoinGroupActivity>(info, Groups.panelCell(info, 2))
        waitFor { picker.adapter.itemCount == 1 }
        Groups.pick(picker.binding.recyclerView, 0)
        tap(picker.binding.confirmButton)
        waitFor { picker.isFinishing }
        return friends[0] to info.conversation!!.groupId
    }

    /** As [user], opens the chat with the inviter and taps the card: the invitation it opens. */
    private fun openCard(user: Array<String>): GroupInvitationDetailsActivity {
        Groups.switchTo(user)
        val messages = ChatUsers.openMessages(ChatUsers.openMain())
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        val rows = list.adapter as app.conversation2.ConversationAdapter
        waitFor { rows.conversations.any { !it.isGroup } && list.findViewHolderForAdapterPosition(rows.itemCount - 1) != null }
        val withHost = rows.conversations.indexOfFirst { !it.isGroup }
        val chat = Groups.tapOpen<PrivateChatActivity>(messages.requireActivity(), list.findViewHolderForAdapterPosition(withHost)!!.itemView)
        val messagesList = chat.getRecyclerView()
        fun cards() = (0 until messagesList.childCount).map { messagesList.getChildViewHolder(messagesList.getChildAt(it)) }.filterIsInstance<GroupInvitationViewHolder>()
        waitFor { cards().isNotEmpty() }
        val card = cards().first()
        tap(card.itemView.findViewById<View>(R.id.msg_bubble))
        waitFor { shadowOf(chat).peekNextStartedActivity() != null }
        return Groups.open(shadowOf(chat).nextStartedActivity)
    }

    @Test
    fun invitedFriendJoinsFromTheCard() {
        val (eve, groupId) = inviteEve()
        val invitation = openCard(eve)
        val binding = invitation.bindingLazy as bindings.ConfigurableSheetFragment
        assertEquals("Host's group", binding.titleText.text.toString())
        assertEquals(invitation.getString(R.string.members_count, "3"), binding.memberCountText.text.toString())
        assertTrue(binding.actionButton.isEnabled)

        tap(binding.actionButton)
        waitFor { shadowOf(invitation).peekNextStartedActivity() != null }
        val chat = shadowOf(invitation).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, chat.component!!.className)
        assertTrue(BackendStore.get().groupMembers(groupId)!!.contains(eve[0]))
        assertTrue(Groups.imMembers(eve[0], groupId).contains(eve[0]))

        // The same card again: the invitation is used.
        val again = openCard(eve)
        val used = again.bindingLazy as bindings.ConfigurableSheetFragment
        assertEquals(again.getString(R.string.token_used), used.actionButton.text.toString())
        assertFalse(used.actionButton.isEnabled)
    }

    @Test
    fun expiredInvitationCannotBeUsed() {
        val (eve, groupId) = inviteEve()
        BackendStore.standInDaysAhead(8)
        val invitation = openCard(eve)
        val binding = invitation.bindingLazy as bindings.ConfigurableSheetFragment
        assertEquals(invitation.getString(R.string.token_expired), binding.actionButton.text.toString())
        assertFalse(binding.actionButton.isEnabled)
        assertFalse(BackendStore.get().groupMembers(groupId)!!.contains(eve[0]))
    }
}
