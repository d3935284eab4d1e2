/*
 * Drives the long-press menu of a one-to-one chat's message bubbles under Robolectric, with
 * helpers that the other chat tests import. openFromList opens the chat as the message tab does,
 * row waits for a bound row, menu long-presses a bubble and taps a popup entry by its exact label,
 * and lastMessage reads a user's newest stored IM message with a peer. The first test checks that
 * a received message's menu shows Recall and that Copy fills the clipboard. It then checks that
 * Delete on an own message, once confirmed, removes the bubble and leaves the peer's copy locally
 * revoked. The second test translates a received text, checks the shown translation and the
 * relabelled entry, then hides it.
 */
package com.garrevex.phonelive.chat

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMMessageListGetOption
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.ChatUsers
import testsupport.popupButtons
import testsupport.tap
import testsupport.views
import testsupport.waitFor
import ui.dialogs.ChatMsgDialog

/** A message's long-press menu in a chat opened from the message tab; its translation. */
@RunWith(RobolectricTestRunner::class)
class MessageMenuTest {

    companion object {
        /**
         * Opens the main screen and its message tab, waits until the conversation list has bound
         * row 0, clicks it, and builds the chat from the intent that click started. Callers send a
         * message first so that the peer's conversation exists at row 0.
         */
        fun openFromList(): PrivateChatActivity {
            val main = ChatUsers.openMain()
            val list = ChatUsers.openMessages(main).requireView().findViewById<RecyclerView>(app.R.id.conversation_rv)
            waitFor { list.findViewHolderForAdapterPosition(0) != null }
            list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            // Robolectric records the started intent in nextStartedActivity but does not launch
            // it, so the chat activity is built and taken through setup() here.
            return Robolectric.buildActivity(PrivateChatActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        }

        /**
         * findViewHolderForAdapterPosition returns null until the row is laid out, so this waits
         * for it; a row far down may need a scroll first.
         */
        fun row(chat: PrivateChatActivity, position: Int): View {
            waitFor { chat.getRecyclerView().findViewHolderForAdapterPosition(position) != null }
            return chat.getRecyclerView().findViewHolderForAdapterPosition(position)!!.itemView
        }

        /** Long-presses the bubble of the row at [position] and taps the menu entry named [label]. */
        fun menu(chat: PrivateChatActivity, position: Int, label: String) {
            row(chat, position).findViewById<View>(app.R.id.msg_bubble).performLongClick()
            // The `!!` makes the helper throw at once if the long press opened no popup.
            val popup = chat.getRecyclerView().popupUtils!!.popupWindow!!
            val buttons = (popup.contentView as ViewGroup).getChildAt(0) as RecyclerView
            // Measuring and laying out the button list by hand gives the RecyclerView its
            // children; without a layout pass childCount can be 0 and first{} below throws
            // NoSuchElementException.
            buttons.measure(0, 0)
            buttons.layout(0, 0, 2000, 200)
            val texts = (0 until buttons.childCount).map { buttons.getChildAt(it) }
            // Takes the first button whose subtree holds a TextView with exactly the label; first
            // throws if none matches.
            val entry = texts.first { it.findViewsWithText(label) }
            tap(entry)
        }

        /**
         * View.findViewsWithText matches case-insensitive containment, so "Copy" would also find
         * "Copy original"; the equality check below keeps only exact labels.
         */
        private fun View.findViewsWithText(label: String): Boolean {
            val found = ArrayList<View>()
            findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT)
            return found.any { (it as TextView).text.toString() == label }
        }

        /** [owner]'s copy of their newest message with [peer] in the IM stand-in. */
        fun lastMessage(owner: String, peer: String): V2TIMMessage? {
            var msg: V2TIMMessage? = null
            var done = false
            V2TIMManager.standInRunAs(owner) {
                V2TIMManager.getMessageManager().getHistoryMessageList(
                    V2TIMMessageListGetOption().apply { userID = peer; count = 1; getType = V2TIMMessageListGetOption.V2TIM_GET_LOCAL_OLDER_MSG },
                    object : V2TIMValueCallback<List<V2TIMMessage>> {
                        override fun onSuccess(t: List<V2TIMMessage>) { msg = t.firstOrNull(); done = true }
                        override fun onError(code: Int, desc: String?) { done = true }
                    })
            }
            // The result is read only after a callback has flipped done, since the callbacks may
            // arrive after getHistoryMessageList returns.
            waitFor { done }
            return msg
        }
    }

    @Test
    fun copyAReceivedMessageAndRecallAnOwnOne() {
        val me = ChatUsers.signIn("Presser")
        val ann = ChatUsers.user("Annie")
        ChatUsers.sendText(ann[0], me[0], "copy me")
        val chat = openFromList()
        // Two rows, with the received "copy me" at position 1, which the menu calls below address.
        waitFor { chat.adapter.itemCount == 2 }

        // A received message: its recall entry reads as a label; Copy puts its text on the clipboard.
        row(chat, 1).findViewById<View>(app.R.id.msg_bubble).performLongClick()
        // Collects the text of every TextView under the popup's buttons; the whole list is the
        // assertion message, so a failure shows what was offered.
        val labels = popupButtons(chat.getRecyclerView()).flatMap { views(it).filterIsInstance<TextView>() }.map { it.text.toString() }
        assertTrue(labels.toString(), "Recall" in labels)
        // The first popup is closed so that menu() opens and reads a fresh one.
        chat.getRecyclerView().popupUtils!!.popupWindow!!.dismiss()
        menu(chat, 1, chat.getString(app.R.string.editor_copy))
        val clipboard = chat.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("copy me", clipboard.primaryClip!!.getItemAt(0).text.toString())

        // An own message: Delete asks first, then recalls it on both sides and drops its bubble.
        chat.chatActionView.binding.etActionInput.setText("take it back")
        chat.chatActionView.binding.btnSend.performClick()
        // firstMessage is the newest message: after the send it is "take it back", shown at
        // position 2, and the wait lasts until the IM reports it SUCCEED.
        waitFor { chat.adapter.itemCount == 3 && chat.adapter.firstMessage.status == ChatMsgStatus.SUCCEED }
        menu(chat, 2, chat.getString(app.R.string.common_delete))
        waitFor { chat.supportFragmentManager.findFragmentByTag(ChatMsgDialog::class.java.name) != null }
        val dialog = chat.supportFragmentManager.findFragmentByTag(ChatMsgDialog::class.java.name) as ChatMsgDialog
        // The confirm dialog's positive button starts the recall.
        tap(dialog.requireDialog().findViewById(app.R.id.confirm_choice_positive))
        waitFor { chat.adapter.itemCount == 2 }
        // With the own bubble gone, the newest message is again the received "copy me".
        assertEquals("copy me", chat.adapter.firstMessage.textExt().text)
        // The peer's newest stored message, looked up from the peer's side, must carry the locally
        // revoked status.
        assertEquals(V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED, lastMessage(ann[0], me[0])!!.status)
        // Passes whether the popup helper was never kept or its window is no longer showing.
        assertTrue(chat.getRecyclerView().popupUtils == null || !chat.getRecyclerView().popupUtils!!.popupWindow!!.isShowing)
    }

    @Test
    fun translateAReceivedTextAndHideTheTranslation() {
        val me = ChatUsers.signIn("Reader")
        val ann = ChatUsers.user("Anita")
        ChatUsers.sendText(ann[0], me[0], "hola")
        val chat = openFromList()
        waitFor { chat.adapter.itemCount == 2 }

        // AI translate asks the IM for the text in the app's language and shows it under the text.
        menu(chat, 1, chat.getString(app.R.string.ai_translate))
        // The wait is on the message's text extension, not the row, because the translation
        // arrives through a callback.
        waitFor { chat.adapter.firstMessage.textExt().isTranslated }
        val shown = row(chat, 1).findViewById<TextView>(app.R.id.msg_translation)
        waitFor { shown.visibility == View.VISIBLE }
        // The translation row must show "[en] hola" and be visible.
        assertEquals("[en] hola", shown.text.toString())

        // Shown translated, the translate entry reads "Copy original" (Recall keeps its label) and hides it.
        row(chat, 1).findViewById<View>(app.R.id.msg_bubble).performLongClick()
        val labels = popupButtons(chat.getRecyclerView()).flatMap { views(it).filterIsInstance<TextView>() }.map { it.text.toString() }
        // Only the last two labels are compared, so entries above them may vary.
        assertEquals(listOf("Recall", "Copy original"), labels.takeLast(2))
        chat.getRecyclerView().popupUtils!!.popupWindow!!.dismiss()
        // The entry labelled with copy_msg_bubble_original hides the translation; the stored text
        // stays the untranslated "hola".
        menu(chat, 1, chat.getString(app.R.string.copy_msg_bubble_original))
        waitFor { row(chat, 1).findViewById<View>(app.R.id.msg_translation).visibility == View.GONE }
        assertEquals("hola", chat.adapter.firstMessage.textExt().text)
    }
}
