/*
 * Carries one status event: its type, conversation id and message.
 */
package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

data class MessageStatusUpdate(
    val eventType: ChatSendStatus,
    val eventConversationId: String,
    val msg: ChatMsgEntity
)
