package chat

import app.chat3.ChatManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Answer of V2TIMConversationManager.getTotalUnreadMessageCount, by [kind]; 15 (SwitchingProvider
 * kind 8): the chat unread total is stored in the manager's unread counts. An error keeps the
 * last count.
 */
class ChatMsgHandler(val kind: Int, val manager: ChatManager) : V2TIMValueCallback<Long> {
    override fun onSuccess(count: Long) {
        manager.unReadCountEntity.chatUnReadCount = count
    }

    override fun onError(code: Int, desc: String?) {}
}
