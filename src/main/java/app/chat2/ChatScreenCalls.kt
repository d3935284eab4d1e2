package app.chat2

import android.util.Log
import com.tencent.imsdk.v2.V2TIMManager
import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ConversationActionCallback
import app.chat3.StateListener
import app.conversation2.runListBlock
import app.popup.ButtonPopup
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.SelectAtMember
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

/* The calls the chat screen (BaseChatActivity) makes, in the forms it makes them. */

/** The text typed in the chat input. */
val ChatActionView.inputContent: String get() = getInputContent()

/** The members @-mentioned in the chat input. */
val ChatActionView.mentionInfo: List<SelectAtMember> get() = getMentionInfo()

/** The long-press popup open over the message list, or null. */
fun InterceptScrollingRecyclerView.getPopupUtils(): ButtonPopup? = popupUtils

/** The id of the chat now on screen ("" when none): the manager does not notify for it. */
fun ChatManager.setDraftText(chatId: String) {
    draftText = chatId
}

/** Clears the unread count, telling [listener] onConfirm when done and onCancel when it failed. */
fun ChatManager.clearUnreadCount(conversation: ConversationEntity, listener: StateListener) =
    clearUnreadCount(conversation, object : ConversationActionCallback {
        override fun leaveGroup() = listener.onConfirm()

        override fun onAbort() = listener.onCancel()
    })

/** Runs the send step of [msg] (the SendMessageCoroutine block) in the calling coroutine. */
suspend fun SendMessageCoroutine(msg: ChatMsgEntity, activity: BaseChatActivity): Any? =
    runListBlock(SendMessageCoroutine(null, msg, activity))

/** Runs the re-send step of [msg] (the ResendMessageCoroutine block) in the calling coroutine. */
suspend fun ResendMessageCoroutine(msg: ChatMsgEntity, activity: BaseChatActivity): Any? =
    runListBlock(ResendMessageCoroutine(null, msg, activity))

/** Fills in the sender of [msg] and shows it (setSenderInfo). */
suspend fun SetSenderInfoCoroutine(msg: ChatMsgEntity, activity: BaseChatActivity) = setSenderInfo(msg, activity)

/** Puts a member picked in the @-list into the input as a mention. */
fun ChatActionView.addMention(member: SelectAtMember) = insertAtMember(member)

/** Empties the input. */
fun ChatActionView.clearText() = clearInput()

/** The send button shows while there is something to send, the voice button otherwise. */
fun ChatActionView.updateSendState(hasContent: Boolean) = if (hasContent) showSendButton() else hideSendButton()

/** Lays the input out again after its area changed. */
fun ChatActionView.refresh() = requestLayout()

/** A message of this chat arrived, was deleted or changed: its row follows. */
fun BaseChatActivity.addMessage(msg: ChatMsgEntity) = adapter.addMessage(msg)

fun BaseChatActivity.removeMessage(msg: ChatMsgEntity) = adapter.removeMessage(msg)

fun BaseChatActivity.updateMessage(msg: ChatMsgEntity) = adapter.updateMessage(msg)

/** Notes in the debug log which step last handled the message. */
fun ChatMsgEntity.setTestData(step: String) {
    Log.d("ChatMsg", "$step: $id")
}

/** Shares the posts picked in the post chooser (any list) into the chat. */
fun BaseChatActivity.sendPosts(chatId: String, posts: List<*>) = sendPosts(chatId, posts.map { it.toString() })

/** Sends the image at [path] into the chat [chatId]. */
fun BaseChatActivity.onTitleChanged(chatId: String, path: String) = sendImageMessage(chatId, path)

/** Marks the conversation read (clears its unread count). */
fun ChatManager2.markConversation(conversation: ConversationEntity, callback: ConversationActionCallback) =
    clearUnreadCount(conversation, callback)

/** Asks for the text of [msg] in [language]; [callback] shows the answer. */
fun ChatManager2.translate(msg: ChatMsgEntity, callback: ConversationCallback, language: String) =
    V2TIMManager.getMessageManager().translateText(listOf(msg.textExt().text), null, language, callback)
