package com.garrevex.phonelive.chat.activity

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
import org.robolectric.shadows.ShadowToast
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/**
 * The message tab's "+" menu opens the friend picker; three picked friends and the owner
 * make a group that the backend and the IM stand-in both hold, and its chat opens under the
 * owner's group name. A limited account picking past the picker's cap is told the cap, and its
 * group's size limit is 5.
 */
@RunWith(RobolectricTestRunner::class)
class CreateGroupTest {

    @After
    fun fullAccount() {
        System.clearProperty("app.restrictedMode")
    }

    @Test
    fun threeFriendsMakeAGroupAndItsChatOpens() {
        val (me, friends) = Groups.signInWithFriends("Maker", "Ann", "Ben", "Cid", "Dee")
        val picker = Groups.openNewGroup(Groups.openMain())
        waitFor { picker.adapter.itemCount == 4 }
        assertFalse(picker.binding.confirmButton.isEnabled)
        Groups.pick(picker.binding.recyclerView, 0, 1, 2)
        assertEquals(picker.getString(R.string.s_036e, 3), picker.binding.countText.text.toString())
        assertTrue(picker.binding.confirmButton.isEnabled)

        tap(picker.binding.confirmButton)
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); picker.isFinishing }
        val chatIntent = shadowOf(picker).nextStartedActivity
        assertEquals(GroupChatActivity::class.java.name, chatIntent.component!!.className)
        val group = Groups.conversationOf(chatIntent)
        assertTrue(group.isGroup)
        assertEquals("Maker's group", group.name)
        assertEquals(4, group.groupInfo!!.memberCount)
        assertEquals(me[0], group.groupInfo!!.ownerId)

        // The list shows the latest conversation first: Ann, who wrote first, was not picked.
        val expected = listOf(me[0]) + friends.drop(1).map { it[0] }
        assertEquals(expected.toSet(), BackendStore.get().groupMembers(group.groupId)!!.toSet())
        assertEquals(expected.toSet(), Groups.imMembers(me[0], group.groupId).toSet())

        val chat = Groups.open<GroupChatActivity>(chatIntent)
        waitFor { chat.binding.titleText.text.toString() == "Maker's group" }
        assertEquals("Maker's group", chat.binding.titleText.text.toString())
    }

    @Test
    fun limitedAccountStopsAtTheCap() {
        System.setProperty("app.restrictedMode", "true")
        val names = Array(6) { "Friend $it" }
        Groups.signInWithFriends("Small", *names)
        val picker = Groups.openNewGroup(Groups.openMain())
        waitFor { picker.adapter.itemCount == 6 }
        val cap = picker.adapter.maxSelectCount
        Groups.pick(picker.binding.recyclerView, *IntArray(cap + 1) { it })
        assertEquals(picker.getString(R.string.s_00d7, cap), ShadowToast.getTextOfLatestToast())
        assertEquals(cap, picker.adapter.selectedIds.size)

        tap(picker.binding.confirmButton)
        waitFor { shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); picker.isFinishing }
        val group = Groups.conversationOf(shadowOf(picker).nextStartedActivity)
        assertEquals(cap + 1, group.groupInfo!!.memberCount)
        assertEquals(5L, group.groupInfo!!.memberMaxCount)
    }
}
