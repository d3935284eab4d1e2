/*
 * Opens the user-info screen of a one-to-one chat from the chat's more button and exercises pin,
 * do-not-disturb and clear history. Each step is checked both on the screen's labels and flags and
 * on the conversation or history as the IM reports it. The conversation helper fetches a user's
 * conversation with a peer by its "c2c_" id. Clearing goes through two dialogs found by fragment
 * tag, a bottom menu and then a confirm dialog. Afterwards the user's own history is empty while
 * the peer still keeps the last text.
 */
package com.garrevex.phonelive.chat

import android.widget.TextView
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.lastMessage
import com.garrevex.phonelive.chat.MessageMenuTest.Companion.openFromList
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.tap
import testsupport.waitFor
import ui.dialogs.BottomMenuDialog
import ui.dialogs.ConfirmDialog

/** The settings of a one-to-one chat, opened from the chat's more button: pin, mute, clear. */
@RunWith(RobolectricTestRunner::class)
class PrivateChatSettingsTest {

    /**
     * The id is "c2c_" followed by the peer, so peer u1 gives "c2c_u1". onError leaves found null,
     * so the wait ends only on success.
     */
    private fun conversation(owner: String, peer: String): V2TIMConversation {
        var found: V2TIMConversation? = null
        V2TIMManager.standInRunAs(owner) {
            V2TIMManager.getConversationManager().getConversation("c2c_$peer", object : V2TIMValueCallback<V2TIMConversation> {
                override fun onSuccess(t: V2TIMConversation) { found = t }
                override fun onError(code: Int, desc: String?) {}
            })
        }
        waitFor { found != null }
        return found!!
    }

    @Test
    fun pinMuteAndClearTheHistory() {
        val me = ChatUsers.signIn("Tidy")
        val ann = ChatUsers.user("Annika")
        ChatUsers.sendText(ann[0], me[0], "one")
        ChatUsers.sendText(ann[0], me[0], "two")
        val chat = openFromList()
        // Three rows: the two received texts plus one more row.
        waitFor { chat.adapter.itemCount == 3 }
        tap(chat.binding.moreButton)
        // The user-info screen is built from the intent the more button started, since Robolectric
        // does not launch it.
        val screen = Robolectric.buildActivity(PrivateChatUserInfoActivity::class.java, shadowOf(chat).nextStartedActivity).setup().get()
        assertEquals("Annika", screen.binding.nameText.text.toString())
        // Before any tap the pin label reads pin, so the conversation starts unpinned.
        assertEquals(screen.getString(app.R.string.pin), screen.binding.pinText.text.toString())

        // Pin: one toggle per tap, a second tap in the same instant is ignored.
        tap(screen.binding.secondOption)
        // A second click at once must be ignored; if it counted, pinned would flip back to false
        // and the wait below would not end.
        screen.binding.secondOption.performClick()
        waitFor { screen.pinned }
        assertEquals(screen.getString(app.R.string.unpin), screen.binding.pinText.text.toString())
        assertTrue(conversation(me[0], ann[0]).isPinned)

        // Do not disturb: the peer's messages arrive without a notice.
        assertFalse(screen.notDisturb)
        tap(screen.binding.thirdOption)
        waitFor { screen.notDisturb }
        assertEquals(screen.getString(app.R.string.do_not_disturb_is_on), screen.binding.muteText.text.toString())
        // The mute must reach the IM conversation, whose recvOpt is checked for 2.
        assertEquals(2, conversation(me[0], ann[0]).recvOpt)

        // More → clear the history, confirmed: the chat and the IM copy are emptied.
        tap(screen.binding.fourthOption)
        waitFor { screen.supportFragmentManager.findFragmentByTag(BottomMenuDialog::class.java.name) != null }
        val menu = screen.supportFragmentManager.findFragmentByTag(BottomMenuDialog::class.java.name) as BottomMenuDialog
        val rows = menu.requireDialog().window!!.decorView
        // findViewsWithText matches containment, and first() throws if no row shows the
        // clear-history text.
        val clear = ArrayList<android.view.View>().also { rows.findViewsWithText(it, screen.getString(app.R.string.menu_clear_history), android.view.View.FIND_VIEWS_WITH_TEXT) }
        tap(clear.first() as TextView)
        // The confirm dialog is found by the literal tag "ConfirmDialog", unlike the class-name
        // tag of the bottom menu.
        waitFor { screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") != null }
        val confirm = screen.supportFragmentManager.findFragmentByTag("ConfirmDialog") as ConfirmDialog
        tap(confirm.requireDialog().findViewById(app.R.id.confirm_choice_positive))
        // The wait ends when no Text rows remain; rows of other types may stay in the chat.
        waitFor { chat.adapter.messages.none { it.type == com.garrevex.phonelive.bean.ChatMsgType.Text } }
        assertNull(lastMessage(me[0], ann[0]))
        // Clearing touched only the user's side: the peer's newest stored message is still "two".
        assertEquals("two", lastMessage(ann[0], me[0])!!.textElem!!.text)
    }
}
