package com.garrevex.phonelive.chat.activity

import android.view.View
import app.account.AccountManager
import com.garrevex.phonelive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor
import ui.dialogs.GroupSettingsDialog

/**
 * The group info's "all members" opens the member list (every member, the owner marked,
 * the count in the title); typing @ in the group chat opens the member picker, and the picked
 * member is mentioned in the input; an @ inside a word (an address) opens nothing.
 */
@RunWith(RobolectricTestRunner::class)
class GroupMembersTest {

    @Test
    fun listsMembersAndMentionsOne() {
        Groups.signInWithFriends("Host", "Ann", "Ben")
        val (chat, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        // The group info's panel shows the two friends the group was made with (the creation's
        // member list leaves out the creator) after the group's info is synced.
        val panel = info.binding.memberPanel.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_member_list).adapter!!
        assertEquals(2, (0 until panel.itemCount).count { panel.getItemViewType(it) == 1 })
        val members = Groups.tapOpen<GroupMembersActivity>(info, info.binding.memberPanel.findViewById<View>(R.id.tv_more_member))
        waitFor { members.memberAdapter().items.size == 3 }
        assertEquals(3, members.memberAdapter().items.size)
        assertEquals(AccountManager.getInstance().uid, members.memberAdapter().selectedUserId)
        waitFor { members.title?.toString() == members.getString(R.string.chat_members, 3) }
        assertEquals(members.getString(R.string.chat_members, 3), members.title?.toString())

        val input = chat.chatActionView.binding.etActionInput
        input.text!!.insert(0, "me")
        input.text!!.insert(2, "@")
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        assertNull(chat.supportFragmentManager.findFragmentByTag(GroupSettingsDialog::class.java.name))

        input.setText("")
        input.text!!.insert(0, "@")
        waitFor { (chat.supportFragmentManager.findFragmentByTag(GroupSettingsDialog::class.java.name) as GroupSettingsDialog?)?.memberList?.adapter?.itemCount ?: 0 >= 4 }
        val picker = chat.supportFragmentManager.findFragmentByTag(GroupSettingsDialog::class.java.name) as GroupSettingsDialog
        val list = picker.memberList!!
        // Everyone (the owner may mention all), then a letter header and a member.
        val adapter = list.adapter!!
        val position = (0 until adapter.itemCount).first { adapter.getItemViewType(it) == 1 && it > 0 }
        val name = ((list.adapter as app.conversation2.GroupMemberAdapter).items[position] as com.garrevex.phonelive.bean.GroupMemberSectionItem.MemberItem).member.nickname
        list.measure(0, 0); list.layout(0, 0, 1080, 2000)
        tap(list.findViewHolderForAdapterPosition(position)!!.itemView)
        waitFor { input.text.toString().contains("@$name") }
        assertTrue(input.text.toString(), input.text.toString().contains("@$name"))
    }
}
