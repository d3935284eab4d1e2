package app.chat2

import android.util.Log
import app.chat.holder.ImageMsgViewHolder
import com.makeramen.roundedimageview.RoundedImageView
import app.dns.ApiRequestFactory
import androidx.fragment.app.DialogFragment
import com.garrevex.phonelive.bean.ImgMsgExt
import com.garrevex.phonelive.bean.LocationMsgExt
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.bean.TextMsgExt
import com.garrevex.phonelive.bean.VoiceMsgExt
import java.io.File
import com.tencent.imsdk.v2.V2TIMManager
import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ConversationActionCallback
import app.chat3.StateListener
import app.dialogs.SwitchSupplier
import app.ui.listeners.DispatchFunction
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

/**
 * The send states of this chat's messages (ChatActionHandler kind 21): a message that begins
 * sending is shown with the user's name and avatar; its progress and its result redraw it.
 */
fun BaseChatActivity.addMessage(msg: ChatMsgEntity) = setSenderInfo(msg)

fun BaseChatActivity.removeMessage(msg: ChatMsgEntity) = sendMessageWithSender(msg)

fun BaseChatActivity.updateMessage(msg: ChatMsgEntity) = sendMessage(msg)

/** Notes in the debug log which step last handled the message. */
fun ChatMsgEntity.setTestData(step: String) {
    Log.d("ChatMsg", "$step: $id")
}

/** Shares the posts picked in the post chooser (any list) into the chat. */
@Suppress("UNCHECKED_CAST")
fun BaseChatActivity.sendPosts(chatId: String, posts: List<*>) = sendPosts(chatId, posts as List<String>)

/** Sends the image at [path] into the chat [chatId]. */
fun BaseChatActivity.onTitleChanged(chatId: String, path: String) = sendImageMessage(chatId, path)

/** Marks the conversation read (clears its unread count). */
fun ChatManager2.markConversation(conversation: ConversationEntity, callback: ConversationActionCallback) =
    clearUnreadCount(conversation, callback)

/** Asks for the text of [msg] in [language]; [callback] shows the answer. */
fun ChatManager2.translate(msg: ChatMsgEntity, callback: ConversationCallback, language: String) =
    V2TIMManager.getMessageManager().translateText(listOf(msg.textExt().text), null, language, callback)

/* The content of a message by kind, read as properties (= textExt(), imgExt(), ...). */
val ChatMsgEntity.textExt: TextMsgExt get() = textExt()
val ChatMsgEntity.imgExt: ImgMsgExt get() = imgExt()
val ChatMsgEntity.voiceExt: VoiceMsgExt get() = voiceExt()
val ChatMsgEntity.postExt: PostMsgExt get() = postExt()
val ChatMsgEntity.locationExt: LocationMsgExt get() = locationExt()

/** The recorded file of a voice message; a message without one stands for an empty path. */
val VoiceMsgExt.fileOrEmpty: File get() = file ?: File("")

/** Sends [text] into the chat [chatId] again (the resend of a failed text). */
fun BaseChatActivity.onNoticeChanged(chatId: String, text: String) = sendTextMessage(chatId, text)

/** Shares [posts] into the chat [chatId] again (the resend of a failed post message). */
fun BaseChatActivity.onMembersLoaded(chatId: String, posts: List<*>) = sendPosts(chatId, posts)

/** Closes the dialog (the dismissInternal(allowStateLoss, fromOnDismiss) step of DialogFragment). */
fun DialogFragment.e0(allowStateLoss: Boolean, fromOnDismiss: Boolean) =
    if (allowStateLoss) dismissAllowingStateLoss() else dismiss()

/** Ends a geo: URI whose builder already holds "geo:lat,lng?q=lat,lng(" with the place name and [end]. */
fun ApiRequestFactory.formatGeoQuery(builder: StringBuilder, title: String?, end: Char): String =
    builder.append(title ?: "").append(end).toString()

/** The picture view of an image message row (= getImageView()). */
val ImageMsgViewHolder.imageView: RoundedImageView get() = getImageView()

/** Saves [content] as the group's notice; [onSaved] gets the group once the notice is saved. */
fun ChatManager2.updateGroupNotification(group: ConversationEntity, content: String, onSaved: (Any?) -> Any?) =
    setGroupNotification(group, content, object : ConversationActionCallback {
        override fun leaveGroup() {
            onSaved(group)
        }

        override fun onAbort() {}
    })

/** Marks the voice message read, then runs [convert], which asks for its text. */
fun ChatManager2.convertVoiceToText(msg: ChatMsgEntity, convert: () -> Any?) =
    markVoiceAsRead(msg) { convert() }

/** Pins or unpins the conversation; [onFailure] (a SwitchSupplier) runs when the IM server refuses. */
fun ChatManager2.pinConversation2(conversationID: String, pinned: Boolean, callback: ConversationActionCallback, onFailure: SwitchSupplier) =
    pinConversation2(conversationID, pinned, callback) { onFailure() }

/** Looks the message [targetMsgId] up; [onSuccess] (a DispatchFunction) gets the found message. */
fun ChatManager2.findMessage(targetMsgId: String, onSuccess: DispatchFunction, onFailure: () -> Unit, onComplete: () -> Unit) =
    findMessage(targetMsgId, { onSuccess(it) }, onFailure, onComplete)

/** Sets how the group's messages arrive (2 without a notice, 0 normal); [callback] hears when it is set. */
fun ChatManager2.setGroupReceiveMessageOpt(groupId: String, opt: Int, callback: com.tencent.imsdk.v2.V2TIMCallback) =
    (this as ChatManager).setGroupReceiveOption(groupId, opt) { callback.onSuccess() }
