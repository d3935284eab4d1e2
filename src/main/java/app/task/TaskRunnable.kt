package app.task

import android.os.Handler
import android.os.Looper
import app.chat3.ChatManager
import chat.convert.ignoredUserIds
import chat.convert.toConversationEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMConversation
import messaging.HomeTabPager

/**
 * Work posted on ChatManager.queueHandler, by [kind]. 5: a page of the system (dispatch)
 * conversations came back from ChatManager.refreshConversations (ListenerAdapter kind 13), or
 * conversations changed: it is turned into entities on the queue thread, then every chat listener
 * is told on the main thread. The notice accounts' conversations (ignoredUserIds) are not chats:
 * their unread counts go to the manager's unread counts and its unread listeners instead.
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
                val unread = HashMap<String, Int>()
                for (item in page) {
                    when (item) {
                        is V2TIMConversation -> if (item.userID in ignoredUserIds) unread[item.userID] = item.unreadCount
                            else conversations.add(item.toConversationEntity())
                        is ConversationEntity -> conversations.add(item)
                    }
                }
                Handler(Looper.getMainLooper()).post {
                    if (unread.isNotEmpty()) {
                        val counts = manager.unReadCountEntity.systemUnReadCount
                        unread["dsp_like"]?.let { counts.interactionCount = it }
                        unread["dsp_fans"]?.let { counts.newFriendsCount = it }
                        unread["dsp_comment"]?.let { counts.commentsAndAtCount = it }
                        manager.unreadListeners.forEach { (it as? HomeTabPager)?.onUnReadCountChanged(manager.unReadCountEntity) }
                    }
                    if (conversations.isNotEmpty()) manager.chatListeners.forEach { it.onConversationsRefreshed(conversations) }
                }
            }
        }
    }
}
