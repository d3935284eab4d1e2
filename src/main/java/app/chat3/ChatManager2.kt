package app.chat3

import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.PromptMsgExt
import com.garrevex.phonelive.bean.StringPromptMsgExt
import com.obrolix.common.bean.PostInfoBean
import java.io.File

/**
 * The IM manager as the screens see it: sending, history, conversations and groups. [ChatManager]
 * implements it on the IM SDK.
 */
interface ChatManager2 {
    /** Screens told when the unread counts change (the interaction notices screen). */
    val unreadListeners: MutableSet<Any>

    fun setDraft(entity: ConversationEntity, draftContent: String)

    fun sendImageToGroup(file: File, receiverGroupId: String)

    fun sendImageToUser(file: File, receiverUserId: String)

    fun sendPostToGroup(receiverGroupId: String, post: PostInfoBean)

    fun sendPostToUser(receiverUserId: String, post: PostInfoBean)

    fun sendPromptToUser(receiverUserId: String, msgExt: StringPromptMsgExt)

    fun sendTextToGroup(receiverGroupId: String, text: String, atMemberIds: List<String>, callback: ThumbReadyCallback?)

    fun sendTextToUser(receiverUserId: String, text: String)

    fun sendGroupPrompt(targetGroupId: String, ext: PromptMsgExt<*>)

    fun downloadOriginalImage(msg: ChatMsgEntity, callback: ImageDownloadCallback)

    fun downloadThumbnail(conversation: ChatMsgEntity, callback: ImageDownloadCallback)

    fun clearUnreadCount(conversation: ConversationEntity, callback: ConversationActionCallback)

    fun clearHistory(conversation: ConversationEntity, callback: ConversationActionCallback)

    fun deleteMessage(msg: ChatMsgEntity, deleteRemote: Boolean, onSuccess: () -> Unit)

    fun findMessage(targetMsgId: String, onSuccess: (Any?) -> Unit, onFailure: () -> Unit, onComplete: () -> Unit)

    fun getConversation2(conversationId: String, onFailure: () -> Unit, onSuccess: (Any?) -> Unit)

    fun deleteConversation(conversation: ConversationEntity, callback: ConversationActionCallback)

    fun markVoiceAsRead(msg: ChatMsgEntity, callback: () -> Unit)

    fun setGroupNotification(group: ConversationEntity, content: String, callback: ConversationActionCallback)

    fun pinConversation2(conversationID: String, pinned: Boolean, callback: ConversationActionCallback, onFailure: () -> Unit)

    fun loadGroupHistory(
        targetGroupId: String, filterMsgType: ChatMsgType?, loadDirection: LoadDirection,
        anchorMsg: ChatMsgEntity?, onCompleted: HistoryLoadCallback
    )

    fun loadHistory(
        targetUserId: String, targetGroupId: String, filterMsgType: ChatMsgType?,
        loadDirection: LoadDirection, anchorMsg: ChatMsgEntity?, onCompleted: HistoryLoadCallback
    )

    fun refreshConversations()

    fun loadUserHistory(
        targetUserId: String, filterMsgType: ChatMsgType?, loadDirection: LoadDirection,
        anchorMsg: ChatMsgEntity?, onCompleted: HistoryLoadCallback
    )

    fun loadGroupMembers(group: ConversationEntity, nextCursor: Long, callback: RetryAction?)

    fun postStatusUpdates(
        companionIds: List<ConversationEntity>, lazyVal: Boolean, forceRefresh: Boolean,
        callback: ConversationCallback?
    )

    fun registerOfflinePush(token: String)
}
