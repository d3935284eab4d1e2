package groupnotice

import app.chat3.ChatManager
import app.chat3.ConversationActionCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Result of setting a group's notice (kind 29): the conversation's group info takes the new
 * notice, the chat listeners are told and then the callback; an error aborts the callback.
 */
class ItemBinding(
    private val group: ConversationEntity,
    private val manager: ChatManager,
    private val callback: ConversationActionCallback,
    private val content: String,
    private val kind: Int
) : V2TIMCallback {
    override fun onSuccess() {
        group.groupInfo?.notification = content
        manager.chatListeners.forEach { it.onGroupNotificationChanged(group, content) }
        callback.leaveGroup()
    }

    override fun onError(code: Int, desc: String?) {
        callback.onAbort()
    }
}
