package app.task

import android.os.Handler
import android.os.Looper
import app.chat3.ChatManager
import chat.convert.toConversationEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * Work posted on ChatManager.queueHandler, by [kind]. 5: a page of the system (dispatch)
 * conversations came back from ChatManager.refreshConversations (ListenerAdapter kind 13): it is
 * turned into entities on the queue thread, then every chat listener is told on the main thread.
 * A null page tells nothing.
 */
class TaskRunnable(
    private val kind: Int,
    private val list: List<Any>?,
    private val manager: ChatManager,
) : Runnable {
    override fun run() {
        when (kind) {
            5 -> {
                val page = list ?: return
                val conversations = ArrayList<ConversationEntity>(page.size)
                for (item in page) {
                    when (item) {
                        is V2TIMConversation -> conversations.add(item.toConversationEntity())
                        is ConversationEntity -> conversations.add(item)
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    manager.chatListeners.forEach { it.onConversationsRefreshed(conversations) }
                }
            }
        }
    }
}
