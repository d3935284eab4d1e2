package com.garrevex.phonelive.chat.activity

import com.garrevex.phonelive.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Groups
import testsupport.waitFor

/**
 * The owner opens "remove" from the group info's member panel, ticks a member (Remove stays
 * off until one is ticked), confirms, and the member leaves the group in the IM stand-in; the
 * group info's count follows.
 */
@RunWith(RobolectricTestRunner::class)
class RemoveGroupMembersTest {

    @Test
    fun ownerRemovesAMember() {
        val (me, _) = Groups.signInWithFriends("Host", "Ann", "Ben", "Cid")
        val (chat, info) = Groups.openGroupInfo(Groups.openMain(), 3)
        val groupId = info.conversation!!.groupId
        val screen = Groups.tapOpen<RemoveGroupMembersActivity>(info, Groups.panelCell(info, 3))
        waitFor { screen.adapter.itemCount >= 3 }
        assertFalse(screen.binding.confirmButton.isEnabled)

        val before = Groups.imMembers(me[0], groupId)
        assertEquals(4, before.size)
        Groups.pick(screen.binding.recyclerView, 0)
        val removed = screen.adapter.selectedIds.single()
        assertTrue(screen.binding.confirmButton.isEnabled)
        assertEquals(screen.getString(R.string.selected_members, 1), screen.binding.selectedCountText.text.toString())

        Groups.answer(screen, screen.binding.confirmButton, confirm = true)
        waitFor { screen.isFinishing && !Groups.imMembers(me[0], groupId).contains(removed) }
        assertTrue(screen.isFinishing)
        assertEquals(before - removed, Groups.imMembers(me[0], groupId))
        waitFor { chat.binding.memberCountText.text.toString() == " (3)" }
        assertEquals(" (3)", chat.binding.memberCountText.text.toString())
    }
}
