package chat

import app.chat3.ChatManager
import app.chat3.ChatManager2
import app.chat3.ConversationCallback
import app.chat3.ImLogCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMManager

/** Conversation steps that ChatManager's callbacks share. */
object ChatAnimatedContent {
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
}
