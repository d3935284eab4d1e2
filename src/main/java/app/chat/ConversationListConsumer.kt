/*
 * Receives a page of conversations and sends it to one of three owners chosen by kind: the
 * conversation page view, the forward dialog or the share dialog. Only kind 0 uses the timestamp
 * and the hasMore flag. The dialogs keep at most the first ten usable conversations.
 */
package app.chat

import android.view.View
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.MsgConversationPageView
import ui.dialogs.ForwardMessageDialog
import ui.dialogs.SharePostDialog
import app.runnable.ViewPostRunnable
import app.chat.ConversationPageCallback as ConversationViewAction

/**
 * 会话列表消费者函数
 * 
 * 使用when区分不同的处理逻辑:
 * - 0: MsgConversationPageView中处理会话加载和分页
 * - 1: ForwardMessageDialog中处理会话列表更新
 * - else: SharePostDialog中处理会话列表显示和隐藏
 */
class ConversationListConsumer(
    val kind: Int,
    val owner: Any?
): (List<ConversationEntity>, Long, Boolean) -> Unit {
    override fun invoke(
        list: List<ConversationEntity>,
        timestamp: Long,
        hasMore: Boolean
    ): Unit {
        when (kind) {
            0 -> {
                val loadStartTime = timestamp
                val append = hasMore
                val view = owner as MsgConversationPageView
                // Stores the request time, and stores hasMore in isScrolling.
                view.lastRequestTime = loadStartTime
                view.isScrolling = append
                list.size
                // A separate mutable copy goes to the worker handler, so work on the other thread
                // does not use the list passed to the adapter.
                val pageList = list.toMutableList()
                view.adapter.submitPage(list, false, ConversationViewAction(view, 1))
                view.workerHandler.post(ViewPostRunnable(12, pageList, view))
                // The loading flags are set and the pull-finished callback runs only after the
                // page is submitted and the work is posted.
                view.ready = true
                view.pullRefreshing = false
                view.onPullFinished.invoke()
            }
            1 -> {
                val adapter = (owner as ForwardMessageDialog).adapter.value
                // A null adapter means there is nothing to fill yet, so the page is dropped.
                if (adapter != null) {
                    // Keeps every one-to-one conversation, and keeps a group only when its
                    // groupInfo exists and isNeedBlockUI is false; a group with null groupInfo is
                    // dropped.
                    val questInfo = list.filter { it.groupInfo?.isNeedBlockUI == false || !it.isGroup }
                    adapter.setConversations(questInfo.take(10))
                }
            }
            else -> {
                // An empty page shows the empty layout in place of the list; a non-empty page does
                // the opposite, then filters the same way as kind 1.
                if (list.isEmpty()) {
                    ((owner as SharePostDialog).binding.recyclerView as RecyclerView).visibility = View.GONE
                    (owner.binding.emptyLayout as LinearLayoutCompat).visibility = View.VISIBLE
                } else {
                    ((owner as SharePostDialog).binding.recyclerView as RecyclerView).visibility = View.VISIBLE
                    (owner.binding.emptyLayout as LinearLayoutCompat).visibility = View.GONE
                    val adapter = owner.adapter.value
                    if (adapter != null) {
                        val questInfo = list.filter { it.groupInfo?.isNeedBlockUI == false || !it.isGroup }
                        adapter.setConversations(questInfo.take(10))
                    }
                }
            }
        }
    }
}
