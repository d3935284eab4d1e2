package app.chat3

import chat.convert.toChatMsgEntity
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMMessage

/** The manager's IM message listener: hands new and revoked messages to the open chat screens. */
class BlacklistCallback(private val manager: ChatManager) : V2TIMAdvancedMsgListener() {
    override fun onRecvNewMessage(msg: V2TIMMessage) {
        val entity = msg.toChatMsgEntity()
        manager.receiveCallbacks.forEach { it.onNewMessages(listOf(entity)) }
    }

    override fun onRecvMessageRevoked(msgID: String) {
        manager.receiveCallbacks.forEach { it.onMessageRevoked(msgID) }
    }
}
