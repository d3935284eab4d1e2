package com.garrevex.phonelive.chat.activity

import backend.BackendStore
import com.garrevex.phonelive.R
import com.tencent.imsdk.v2.V2TIMManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/**
 * The group info's "add" cell opens the invite picker, which lists only the conversations of
 * users outside the group and lets the owner pick up to MAX_MEMBERS (the next pick is refused with
 * the limit); confirming sends the invitations and closes. The picker closes when its group is
 * dismissed.
 */
@RunWith(RobolectricTestRunner::class)
class InviteToGroupTest {

    @Test
    fun invitesUpToTheLimit() {
        Groups.signInWithFriends("Host", *Array(8) { "Guest $it" })
        val (_, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        val picker = Groups.tapOpen<ChooseFriendsJoinGroupActivity>(info, Groups.panelCell(info, 2))
        waitFor { picker.adapter.itemCount == 6 }
        assertEquals(6, picker.adapter.itemCount)

        val max = (ChooseFriendsJoinGroupActivity.MAX_MEMBERS as Number).toInt()
        Groups.pick(picker.binding.recyclerView, *IntArray(max + 1) { it })
        assertEquals(picker.getString(R.string.s_01cb, max), ShadowToast.getTextOfLatestToast())
        assertEquals(max, picker.adapter.selectedIds.size)

        tap(picker.binding.confirmButton)
        waitFor { picker.isFinishing }
        assertTrue(picker.isFinishing)
        assertEquals(picker.getString(R.string.join_friend_invitation_has_been_sent), ShadowToast.getTextOfLatestToast())
        // Invited is not joined: the group still has its three members.
        assertEquals(3, BackendStore.get().groupMembers(info.conversation!!.groupId)!!.size)
    }

    @Test
    fun closesWhenTheGroupIsDismissed() {
        Groups.signInWithFriends("Closer", "Ann", "Ben", "Cid")
        val (_, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        val picker = Groups.tapOpen<ChooseFriendsJoinGroupActivity>(info, Groups.panelCell(info, 2))
        waitFor { picker.adapter.itemCount == 1 }
        V2TIMManager.getInstance().dismissGroup(info.conversation!!.groupId, null)
        waitFor { picker.isFinishing }
        assertTrue(picker.isFinishing)
    }
}
