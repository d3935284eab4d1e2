package im

import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import chat.convert.toChatMsgEntity
import chat.convert.toTextMsgEntity
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/** Forwarding of chat messages to other conversations. */
object DnsLog {
    /**
     * Sends a copy of [msg] to [conversation] (its group, else its user), followed by [text] as a
     * text message when it is not blank.
     */
    @JvmStatic
    fun forward(conversation: ConversationEntity, msg: ChatMsgEntity, text: String?) {
        val manager = ChatManagerProvider.get() as ChatManager
        val userId = if (conversation.isGroup) "" else conversation.userId
        val groupId = if (conversation.isGroup) conversation.groupId else ""
        val copy = V2TIMManager.getMessageManager().createForwardMessage(msg.sdkMsg as V2TIMMessage)
        manager.sendChatMessage(userId, groupId, copy, copy.toChatMsgEntity())
        if (!text.isNullOrBlank()) {
            val textMessage = V2TIMManager.getMessageManager().createTextMessage(text)
            manager.sendChatMessage(userId, groupId, textMessage, textMessage.toTextMsgEntity())
        }
    }

    /** [forward], as the share dialog names it. */
    @JvmStatic
    fun sendForwardedPostMessage(conversation: ConversationEntity, msg: ChatMsgEntity, text: String?) =
        forward(conversation, msg, text)
}
