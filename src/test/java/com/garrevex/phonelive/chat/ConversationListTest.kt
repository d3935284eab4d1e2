/*
 * Checks the message tab's conversation list under Robolectric, seeding the IM through ChatUsers
 * and reading rows as ConversationItemBinder holders through row. The first test seeds two
 * notice-account conversations and texts from two users, then expects two rows ordered newest
 * first with last text and unread count, and a new message moving its row to the top. The second
 * feeds ConversationLoadTask hand-made lists to check that the shown rows are redrawn, then drives
 * the long-press menu by child index to pin, mute and delete. The third signs in with no messages
 * and follows the empty state's button.
 */
package com.garrevex.phonelive.chat

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.chat.ConversationLoadTask
import app.conversation2.ConversationAdapter
import app.conversation2.ConversationItemBinder
import com.garrevex.phonelive.view.MsgConversationPageView
import com.obrolix.main.activity.FollowActivity
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import ui.dialogs.ConversationMenuDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.tap
import testsupport.waitFor

/**
 * The message tab lists conversations (not the notice accounts') with their last message,
 * time and unread count, and updates a row as messages arrive; with no conversations it shows the
 * empty state, whose button opens the followed users.
 */
@RunWith(RobolectricTestRunner::class)
class ConversationListTest {

    /**
     * Casts without a check, so it throws if the row is not bound yet; callers wait for the holder
     * first.
     */
    private fun row(list: RecyclerView, position: Int): ConversationItemBinder =
        list.findViewHolderForAdapterPosition(position) as ConversationItemBinder

    @Test
    fun listShowsLastMessageAndUnreadAndFollowsNewMessages() {
        val me = ChatUsers.signIn("Reader")
        val ann = ChatUsers.user("Ann")
        val bob = ChatUsers.user("Bob")
        // The notice accounts' conversations (likes, new fans) are no chats: the list leaves them out.
        for (notices in listOf("dsp_like", "dsp_fans")) {
            // Each notice account sends one custom message whose JSON carries a uid. These two
            // conversations exist in the IM but must not count toward the two rows expected below.
            ChatUsers.send(notices, me[0], null) { V2TIMManager.getMessageManager().createCustomMessage("""{"uid":"${ann[0]}"}""".toByteArray()) }
        }
        ChatUsers.sendText(ann[0], me[0], "hello")
        ChatUsers.sendText(ann[0], me[0], "are you there?")
        ChatUsers.sendText(bob[0], me[0], "hi from Bob")

        val messages = ChatUsers.openMessages(ChatUsers.openMain())
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        val adapter = list.adapter as ConversationAdapter
        // The wait covers row 1 being bound as well as the count, so row() does not fail on a row
        // that is not laid out.
        waitFor { adapter.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(2, adapter.itemCount)
        val first = row(list, 0).binding
        // The later sender comes first, because that conversation's text was sent after the other
        // conversation's two.
        assertEquals("Bob", first.title.text.toString())
        assertEquals("hi from Bob", first.content.text.toString())
        // Unread counts equal the messages sent into each conversation: one for this row and two
        // for the next.
        assertEquals("1", first.unreadCount.text.toString())
        val second = row(list, 1).binding
        assertEquals("Ann", second.title.text.toString())
        assertEquals("are you there?", second.content.text.toString())
        assertEquals("2", second.unreadCount.text.toString())
        assertEquals(View.VISIBLE, second.unreadCount.visibility)

        ChatUsers.sendText(ann[0], me[0], "third one")
        // A third text both reorders the data and raises the bound badge to 3. The data and the
        // view update separately, so both are awaited.
        waitFor { adapter.conversations[0].userId == ann[0] && row(list, 0).binding.unreadCount.text.toString() == "3" }
        val updated = row(list, 0).binding
        assertEquals("third one", updated.content.text.toString())
        assertEquals("3", updated.unreadCount.text.toString())
    }

    /** A reload redraws the rows; a row's long-press menu pins, mutes and deletes the conversation. */
    @Test
    fun longPressMenuPinsMutesAndDeletes() {
        val me = ChatUsers.signIn("Sorter")
        val ann = ChatUsers.user("Ann")
        val bob = ChatUsers.user("Bob")
        ChatUsers.sendText(ann[0], me[0], "older")
        ChatUsers.sendText(bob[0], me[0], "newer")
        val messages = ChatUsers.openMessages(ChatUsers.openMain())
        val list = messages.requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
        val adapter = list.adapter as ConversationAdapter
        waitFor { adapter.itemCount == 2 && messages.menuEnabled && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(bob[0], adapter.conversations[0].userId)

        // A reload with one conversation fewer, then one more, leaves the shown rows as the list.
        val page = generateSequence(list.parent) { it.parent }.first { it is MsgConversationPageView } as MsgConversationPageView
        // deepCopy keeps the new finalMsgContent off the snapshot's entry. This way the untouched
        // snapshot can be loaded again afterwards, and the reload shrinks the list from two to one
        // while changing the remaining row's text.
        val both = adapter.snapshotConversations()
        // Reads the attached children, not the adapter data, as "title: content", so stale views
        // left after a reload would show here.
        fun shown() = (0 until list.childCount).map { (list.getChildViewHolder(list.getChildAt(it)) as ConversationItemBinder).binding.let { "${it.title.text}: ${it.content.text}" } }
        ConversationLoadTask(page, listOf(both[1].deepCopy().apply { finalMsgContent = "newest" })).run()
        // isLayoutRequested false means the RecyclerView has laid out the new data, so the
        // children read next match it.
        waitFor { adapter.itemCount == 1 && !list.isLayoutRequested }
        assertEquals(listOf("Ann: newest"), shown())
        // Loading the unmodified snapshot restores both rows with their original texts, in their
        // original order.
        ConversationLoadTask(page, both).run()
        waitFor { adapter.itemCount == 2 && !list.isLayoutRequested }
        assertEquals(listOf("Bob: newer", "Ann: older"), shown())

        // Long-presses a row, waits for the menu dialog under its class-name tag and for its view,
        // clicks the child at index choice of the root view group, then waits for the dialog to be
        // removed. Below, 0 pins, 1 mutes and 2 deletes.
        fun menu(position: Int, choice: Int) {
            row(list, position).itemView.performLongClick()
            waitFor { messages.childFragmentManager.findFragmentByTag(ConversationMenuDialog::class.java.name) != null }
            val dialog = messages.childFragmentManager.findFragmentByTag(ConversationMenuDialog::class.java.name) as ConversationMenuDialog
            waitFor { dialog.view != null }
            (dialog.requireView() as ViewGroup).getChildAt(choice).performClick()
            waitFor { messages.childFragmentManager.findFragmentByTag(ConversationMenuDialog::class.java.name) == null }
        }
        // Pin Ann: her row goes to the top with the pin mark.
        menu(1, 0)
        // Pinning lifts the older conversation to index 0 ahead of the newer one; isPin is awaited
        // together with the order.
        waitFor { adapter.conversations[0].userId == ann[0] && adapter.conversations[0].isPin }
        assertEquals(ann[0], adapter.conversations[0].userId)
        waitFor { row(list, 0).binding.pinIcon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(list, 0).binding.pinIcon.visibility)
        // Mute Ann: the mute mark, and her unread count as a grey number.
        menu(0, 1)
        waitFor { row(list, 0).binding.muteIcon.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, row(list, 0).binding.muteIcon.visibility)
        assertEquals(View.VISIBLE, row(list, 0).binding.unreadMuted.visibility)
        // Delete Bob: his row goes, and so does his conversation in the IM.
        menu(1, 2)
        waitFor { adapter.itemCount == 1 }
        assertEquals(listOf(ann[0]), adapter.conversations.map { it.userId })
        var left = -1
        // Asks the IM for up to 100 conversations from the start. left stays -1 until the callback
        // answers, and exactly one conversation must remain after the delete.
        V2TIMManager.getConversationManager().getConversationList(0, 100, object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(t: V2TIMConversationResult) { left = t.conversationList.size }
            override fun onError(code: Int, desc: String?) {}
        })
        waitFor { left >= 0 }
        assertEquals(1, left)
    }

    @Test
    fun noConversationsShowsEmptyStateLeadingToFollows() {
        ChatUsers.signIn("Lonely")
        val main = ChatUsers.openMain()
        val messages = ChatUsers.openMessages(main)
        val empty = messages.requireView().findViewById<View>(app.R.id.no_chat_layout)
        // The empty layout appears only after the load finds nothing, so it is awaited rather than
        // read at once.
        waitFor { empty.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, empty.visibility)
        tap(messages.requireView().findViewById(app.R.id.btn_chat_now))
        // The button starts FollowActivity from the main activity, so the intent is read from
        // main's shadow.
        assertEquals(FollowActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }
}
