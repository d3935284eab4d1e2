package com.garrevex.phonelive.chat.activity

import android.view.View
import app.chat.VoiceFile
import app.chat2.BaseChatActivity
import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ConversationEventListener
import app.chat3.GroupEventListener
import app.chat3.HistoryLoadCallback
import app.chat3.RetryAction
import app.chat3.ThumbReadyCallback
import app.conversation2.ChatMsgAdapter
import app.event.GroupInviteEvent
import app.loading.LoadDirection
import chat.convert.toVoiceMsgEntity
import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.bean.MsgExtData
import com.garrevex.phonelive.bean.PrivateChatHeadMsgExt
import com.garrevex.phonelive.bean.SelectAtMember
import com.garrevex.phonelive.view.ChatActionView
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import im.DnsLog
import java.io.File

/*
 * Calls of the one-to-one and group chat screens (PrivateChatActivity, GroupChatActivity) under
 * the names those screens use, handing over to the chat manager, the message list and the views.
 */

/** Sends an SDK [message] shown as [entity]; a null group id means a one-to-one message (the defaults of [mask]). */
fun ChatManager.Companion.sendChatMessage(
    manager: ChatManager2,
    targetUserId: String?,
    targetGroupId: String?,
    message: V2TIMMessage,
    entity: ChatMsgEntity,
    callback: ThumbReadyCallback?,
    @Suppress("UNUSED_PARAMETER") mask: Int
) = (manager as ChatManager).sendChatMessage(targetUserId ?: "", targetGroupId ?: "", message, entity, callback)

/** A page of a user's history; a null [direction] is the first page. */
fun ChatManager.loadUserHistory(
    targetUserId: String,
    filterMsgType: ChatMsgType?,
    direction: LoadDirection?,
    anchorMsg: ChatMsgEntity?,
    callback: HistoryLoadCallback
) = loadUserHistory(targetUserId, filterMsgType, direction ?: LoadDirection.LoadInitial, anchorMsg, callback)

/** A page of a group's history; a null [direction] is the first page. */
fun ChatManager.loadHistory(
    targetGroupId: String,
    filterMsgType: ChatMsgType?,
    direction: LoadDirection?,
    anchorMsg: ChatMsgEntity?,
    callback: HistoryLoadCallback
) = loadGroupHistory(targetGroupId, filterMsgType, direction ?: LoadDirection.LoadInitial, anchorMsg, callback)

/** Looks up a conversation: [onSuccess] gets the ConversationEntity, [onFailure] runs when there is none. */
fun ChatManager.getConversation2(conversationId: String, onFailure: () -> Any?, onSuccess: (Any?) -> Any?) =
    getConversation2(conversationId, { onFailure() }, { onSuccess(it) })

/** Loads the members of [group] from [nextCursor]; [onLoaded] runs once a page is in. */
fun ChatManager.loadGroupMembers(group: ConversationEntity, nextCursor: Long, onLoaded: () -> Unit) =
    loadGroupMembers(group, nextCursor, object : RetryAction {
        override fun onGroupNotExist() {}

        override fun onLeftGroup() {}

        override fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long) {
            group.groupInfo?.refreshMembers(members.toMutableList())
            onLoaded()
        }

        override fun onMembersFailed(code: Int, desc: String) {}
    })

/** Sends a text into a group, @-mentioning [atMemberIds]. */
fun ChatManager.sendTextToGroup(receiverGroupId: String, text: String, atMemberIds: List<String>, onSent: () -> Unit) {
    sendTextToGroup(receiverGroupId, text, atMemberIds, null as ThumbReadyCallback?)
    onSent()
}

/** Sends a recorded voice [file] of [duration] seconds into the group [groupId]. */
fun ChatManager.sendVoice(groupId: String, file: File, duration: Int) {
    val message = V2TIMManager.getMessageManager().createSoundMessage(file.absolutePath, duration)
    sendChatMessage("", groupId, message, message.toVoiceMsgEntity(selfId), null)
}

/** The listeners of group changes (ChatManager.groupListeners). */
val ChatManager.listeners: MutableSet<GroupEventListener> get() = groupListeners

/** Forwards [msg] (with [text]) to [conversation]. */
fun DnsLog.forwardMsg(conversation: ConversationEntity, msg: ChatMsgEntity, text: String?) = forward(conversation, msg, text)

/** The recorded file's path and length (seconds). */
val VoiceFile.path: String get() = absPath
val VoiceFile.duration: Int get() = durationSeconds

/** The user an invitation came from (the peer of a one-to-one chat). */
val GroupInviteEvent.targetId: String get() = inviterId

/** Whether the group's UI is blocked (left, kicked or dismissed). */
fun GroupInfoEntity.isNeedBlockUI(): Boolean = isNeedBlockUI

/** The "left the group" / "kicked" flags under the names the group screen uses. */
var GroupInfoEntity.leftGroup: Boolean
    get() = isLeftGroup
    set(value) {
        isLeftGroup = value
    }

var GroupInfoEntity.kicked: Boolean
    get() = isKicked
    set(value) {
        isKicked = value
    }

fun ConversationEntity.setNotDisturbStatus(status: Boolean) {
    notDisturbStatus = status
}

/** The input bar's @-mentions. */
val ChatActionView.mentionInfo: List<SelectAtMember> get() = getMentionInfo()

/** Empties the input (another chat is opened). */
fun ChatActionView.reset() = clearInput()

fun ChatActionView.hideInput() {
    visibility = View.GONE
}

fun ChatActionView.showInput() {
    visibility = View.VISIBLE
}

/* The message list under the names the screens use (oldest message first). */
val ChatMsgAdapter.items: MutableList<ChatMsgEntity> get() = messages

/** The newest message. */
fun ChatMsgAdapter.lastMessage(): ChatMsgEntity = firstMessage

fun ChatMsgAdapter.clearAll() {
    messages.clear()
    notifyDataSetChanged()
}

fun ChatMsgAdapter.clearMessages() = clearAll()

/** Shows a sender's new avatar and nickname on all of their messages. */
fun ChatMsgAdapter.updateSenderInfo(senderId: String, avatar: String, nickname: String) {
    messages.forEachIndexed { index, msg ->
        if (msg.senderId == senderId) {
            msg.avatar = avatar
            msg.senderNickname = nickname
            notifyItemChanged(index)
        }
    }
}

/** The first page of this chat's history. */
fun BaseChatActivity.loadMessages() = loadHistory()

/** Clears the messages, pending sends and load state of the chat shown before (another chat opens). */
fun BaseChatActivity.resetChatState() {
    adapter.clearAll()
    pendingMessages.clear()
    isHistoryLoading = false
    isSending = false
    pendingCount = 0
}

/** Another chat is shown now: its draft goes into the input. */
fun BaseChatActivity.onChatChanged() = restoreDraft()

/** Closes the input panel and empties the input (the group is gone). */
fun BaseChatActivity.reset() {
    chatActionView.clearInput()
    inputHelper.collapse()
}

/** Whether the message list is on screen. */
fun BaseChatActivity.isRecyclerShown(): Boolean = messageList.isShown

/** A local message made by the screen (chat head, prompts). */
fun ChatMsgEntity(
    msgId: String,
    type: ChatMsgType,
    avatar: String = "",
    @Suppress("UNUSED_PARAMETER") chatId: String = "",
    timestamp: Long = 0L,
    msgTimestamp: Long = timestamp,
    isSelf: Boolean = false,
    @Suppress("UNUSED_PARAMETER") isRead: Boolean = true,
    bgStyle: BgStyle = BgStyle.Single,
    ext: MsgExtData
): ChatMsgEntity = ChatMsgEntity(
    id = msgId, type = type, avatar = avatar, msgTimestamp = msgTimestamp, isSelf = isSelf, bgStyle = bgStyle,
    extData = ext
)

/** The chat head payload with the peer's fan count as an Int. */
fun PrivateChatHeadMsgExt(id: String, headerUrl: String, nickname: String, follows: Int): PrivateChatHeadMsgExt =
    PrivateChatHeadMsgExt(id, headerUrl, nickname, follows.toLong())

/** Shares the picked posts into the one-to-one chat [conversationId] (the list holds PostInfoBeans). */
@Suppress("UNCHECKED_CAST")
fun PostSharingCoroutine(conversationId: String, posts: List<String>): app.chat2.PostSharingCoroutine =
    app.chat2.PostSharingCoroutine(conversationId, posts as List<com.obrolix.common.bean.PostInfoBean>, null)
