package com.garrevex.phonelive.chat.activity

import androidx.emoji2.widget.EmojiEditText
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.Groups
import testsupport.tap
import testsupport.waitFor

/**
 * The owner renames the group from the group info's edit button: the editor keeps at most
 * 24 characters, a blank name cannot be saved, and a saved name reaches the info and chat screens.
 */
@RunWith(RobolectricTestRunner::class)
class RenameGroupTest {

    @Test
    fun ownerRenamesTheGroup() {
        Groups.signInWithFriends("Host", "Ann", "Ben")
        val (chat, info) = Groups.openGroupInfo(Groups.openMain(), 2)
        val editor = Groups.tapOpen<MultipleEditNameActivity>(info, info.binding.disbandButton)
        val input = editor.binding.input as EmojiEditText
        assertEquals(info.binding.groupName.text.toString(), input.text.toString())

        input.setText("   ")
        assertFalse(editor.binding.saveButton.isEnabled)

        input.setText("A".repeat(30))
        assertEquals(24, input.text!!.length)

        input.setText("Weekend hikers")
        assertTrue(editor.binding.saveButton.isEnabled)
        tap(editor.binding.saveButton)
        waitFor { editor.isFinishing && info.binding.groupName.text.toString() == "Weekend hikers" }
        assertTrue(editor.isFinishing)
        assertEquals("Weekend hikers", info.binding.groupName.text.toString())
        waitFor { chat.binding.titleText.text.toString() == "Weekend hikers" }
        assertEquals("Weekend hikers", chat.binding.titleText.text.toString())
    }
}
