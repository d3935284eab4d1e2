package app.chat3

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListener

/** The manager's IM conversation listener: new and changed conversations go to its list callback. */
class ConversationListener(private val manager: ChatManager) : V2TIMConversationListener() {
    override fun onNewConversation(conversationList: List<V2TIMConversation>) {
        manager.conversationCallback.postList(conversationList)
    }

    override fun onConversationChanged(conversationList: List<V2TIMConversation>) {
        manager.conversationCallback.postList(conversationList)
    }
}
