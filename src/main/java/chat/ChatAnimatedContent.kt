package chat

import android.content.Context
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.bean.PostPreDataType
import com.obrolix.short_video_player.entity.PostBeanWrap
import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ConversationCallback
import app.chat3.ImLogCallback
import app.chat3.ConversationActionCallback
import app.chat3.RetryAction
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import extensions.getConversationList
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/** Conversation steps that ChatManager's callbacks share. */
object ChatAnimatedContent {
    /**
     * The post feed item for [post], shared in the chat message [msgId]; [context] is the screen
     * that shows it.
     */
    @JvmStatic
    fun toItem(post: PostInfoBean, msgId: String, context: Context): PostBeanWrap =
        PostBeanWrap(from = PostPreDataType.ChatPost, postBean = post, msgId = msgId)

    /**
     * Drops a conversation the user no longer belongs to: its pending request, its group-info
     * cache entry and the SDK's conversation (with its messages when [clearMessages]).
     */
    @JvmStatic
    fun clearCurrentConversation(store: ChatManager, conversationId: String, clearMessages: Boolean) {
        store.pendingRequests.remove(conversationId)
        V2TIMManager.getConversationManager().deleteConversationList(
            listOf(conversationId), clearMessages, ImLogCallback(4)
        )
    }

    /**
     * Hands a changed copy of a conversation on: [onUpdated] runs on the manager's main handler,
     * after the copy is kept as the conversation's pending state.
     */
    @JvmStatic
    fun updateConversation(store: ChatManager, conversation: ConversationEntity, onUpdated: Runnable) {
        store.pendingRequests[conversation.id] = conversation
        store.mainHandler.post(onUpdated)
    }

    /**
     * Fetches the group infos of [conversations] again, bypassing the three-minute cache, and
     * hands them to [callback] (kind 2: from a group invitation).
     */
    @JvmStatic
    fun fetchConversations(manager: ChatManager2, conversations: List<ConversationEntity>, callback: ConversationCallback?, kind: Int) {
        manager.postStatusUpdates(conversations, false, true, callback)
    }

    /**
     * Sends a failed message again to the user or group its SDK message names; [onStarted] runs
     * once the send is under way (the entity is SENDING again).
     */
    @JvmStatic
    fun retryMessage(manager: ChatManager2, message: ChatMsgEntity, onStarted: () -> Any?) {
        val sdkMsg = message.sdkMsg as V2TIMMessage
        (manager as ChatManager).sendChatMessage(
            targetUserId = sdkMsg.userID ?: "",
            targetGroupId = sdkMsg.groupID ?: "",
            message = sdkMsg,
            conversation = message
        )
        onStarted()
    }

    /** Recalls a sent message; once the server has done it the entity shows as recalled and [callback] runs. */
    @JvmStatic
    fun recall(manager: ChatManager2, msg: ChatMsgEntity, callback: () -> Any?) {
        V2TIMManager.getMessageManager().revokeMessage(msg.sdkMsg as V2TIMMessage, object : V2TIMCallback {
            override fun onSuccess() {
                msg.isRevoked = true
                callback()
            }

            override fun onError(code: Int, desc: String?) {
            }
        })
    }

    /** Pins or unpins a conversation: [callback] hears of success, [listener] runs on failure. */
    @JvmStatic
    fun pin(manager: ChatManager2, conversationId: String, enable: Boolean, callback: ConversationActionCallback?, listener: () -> Any?) {
        V2TIMManager.getConversationManager().pinConversation(conversationId, enable, object : V2TIMCallback {
            override fun onSuccess() {
                callback?.leaveGroup()
            }

            override fun onError(code: Int, desc: String?) {
                listener()
            }
        })
    }

    /** A value made by [initializer] on first use (Kotlin's lazy). */
    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> defer(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    @JvmStatic
    fun <T> lazyValue(initializer: () -> T): Lazy<T> = kotlin.lazy(initializer)

    /**
     * The lists the invite-to-group picker needs: every member page of [group], then every
     * conversation; [onLoaded] gets (members, conversations), with an empty list for a load that
     * failed.
     */
    @JvmStatic
    fun inviteMembers(manager: ChatManager2, group: ConversationEntity, onLoaded: (Any, Any) -> Any?) {
        val members = ArrayList<GroupMemberInfoEntity>()
        val loadConversations = {
            manager.getConversationList(0L, { onLoaded(members, it) }, { onLoaded(members, emptyList<ConversationEntity>()) })
        }
        manager.loadGroupMembers(group, 0L, object : RetryAction {
            override fun onGroupNotExist() = loadConversations()

            override fun onLeftGroup() = loadConversations()

            override fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long) {
                membersSoFar.addAll(members)
                if (nextCursor != 0L) manager.loadGroupMembers(group, nextCursor, this) else loadConversations()
            }

            override fun onMembersFailed(code: Int, desc: String) = loadConversations()

            private val membersSoFar = members
        })
    }
}
