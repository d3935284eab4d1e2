package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** An open chat screen that sends messages; ChatManager tells it how they go (SendChatContext). */
interface ChatMessageCallback : SendChatContext {
    fun sendMessage(msgEntity: ChatMsgEntity)

    /** Sends a message that already carries its sender's name and avatar. */
    fun sendMessageWithSender(message: ChatMsgEntity)
}
