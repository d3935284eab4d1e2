/*
 * Runs a two-step conversation fetch through the IM SDK that ends in a leave action. The default
 * mode-1 instance reacts to success by fetching the conversation again with a mode-0 instance.
 * Mode 0 then removes the id from pendingRequests, posts the conversation to conversationCallback
 * and calls leaveGroup on the action callback. An error in either mode ends the chain with no
 * call.
 */
package app.chat3

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

class ConversationFetchCallback<T>(private val store: ChatManager, private val conversationId: String, private val callback: ConversationActionCallback, private val mode: Int) : V2TIMValueCallback<T> {
    constructor(
        conversationId: String,
        store: ChatManager,
        callback: ConversationActionCallback
    ) : this(store = store, conversationId = conversationId, callback = callback, mode = 1)

    private fun logError(code: Int, description: String) {
    }

    override fun onError(code: Int, description: String) {
        when (mode) {
            0 -> {
                return
            }

            else -> {
                return
            }
        }
    }

    override fun onSuccess(result: T) {
        when (mode) {
            0 -> {
                store.pendingRequests.remove(conversationId)
                // Mode 0 expects T to be V2TIMConversation; any other result type fails this cast.
                val entities = listOf(result as V2TIMConversation)
                store.conversationCallback.postList(entities)
                callback.leaveGroup()
                return
            }

            else -> {
                V2TIMManager.getConversationManager().getConversation(
                    conversationId,
                    ConversationFetchCallback(
                        store, conversationId, callback, 0
                    )
                )
                return
            }
        }
    }

}
