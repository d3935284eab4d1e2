package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * An open chat screen, told about messages of the IM session (ChatManager.sendCallbacks,
 * receiveCallbacks, deleteCallbacks). Empty bodies: a screen overrides what it shows.
 */
interface SendChatContext {
    fun onNewMessages(messages: List<ChatMsgEntity>) {}

    fun onMessageProgress(p0: ChatMsgEntity?, p1: Int) {}

    fun onMessageRevoked(msgId: String) {}

    fun onMessageDeleted(msg: ChatMsgEntity) {}
}
