package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Publishes the send states of outgoing messages on [MessageStatusBus]. */
object ConversationStore {
    /** The message entered the SENDING state; its conversation is the user id, else the group id. */
    suspend fun onMessageSending(targetUserId: String?, msg: ChatMsgEntity, targetGroupId: String?) {
        beginStatusCoroutine(targetUserId, msg, targetGroupId)
    }
}
