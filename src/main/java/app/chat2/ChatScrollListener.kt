/*
 * Handles scroll events on the chat message list. Animated images in ImageMsgViewHolder rows play
 * only while the list is idle. On every scroll it records the gap below the last visible row and
 * refreshes gradient bubble backgrounds on the visible rows. Near either end of the list it starts
 * one page load through BaseChatActivity.loadMessages. The activity's isHistoryLoading flag lets
 * only one load start at a time.
 */
package app.chat2

import android.graphics.drawable.Animatable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.holder.ImageMsgViewHolder
import app.conversation2.GradientBubbleBase
import com.garrevex.phonelive.bean.ChatMsgType
import androidx.recyclerview.widget.RecyclerView.OnScrollListener as Y_2
import app.loading.LoadDirection

class ChatScrollListener(
    private val layoutManager: LinearLayoutManager,
    private val chatFragment: BaseChatActivity
) : Y_2() {
    /**
     * newState 0 is RecyclerView.SCROLL_STATE_IDLE, so drawables start when scrolling stops and
     * stop for any other state. Only attached children are visited, because the loop runs to
     * layoutManager.childCount.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val childCount = layoutManager.childCount
        if (newState == 0) {
            for (i in 0 until childCount) {
                val childViewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i)) as? ImageMsgViewHolder
                val drawable = childViewHolder?.imageView?.drawable
                if (drawable is Animatable) {
                    drawable.start()
                }
            }
            return
        }
        for (i2 in 0 until childCount) {
            val childViewHolder2 = recyclerView.getChildViewHolder(recyclerView.getChildAt(i2)) as? ImageMsgViewHolder
            val drawable2 = childViewHolder2?.imageView?.drawable
            if (drawable2 is Animatable) {
                drawable2.stop()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = layoutManager
        val lastView = layoutManager.findViewByPosition(layoutManager.findLastVisibleItemPosition())
        val baseChatActivity = chatFragment
        if (lastView != null) {
            // Stores the free space below the last visible row. For example, height 1000,
            // paddingBottom 20 and a row bottom of 900 give 80; the value goes negative when the
            // row runs past the padding.
            baseChatActivity.pendingCount = (baseChatActivity.recyclerView.height - baseChatActivity.recyclerView.paddingBottom) - lastView.bottom
        }
        val recyclerView = baseChatActivity.recyclerView
        val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
        val first = linearLayoutManager.findFirstVisibleItemPosition()
        val last = linearLayoutManager.findLastVisibleItemPosition()
        var i = first
        // On an empty list both positions are NO_POSITION (-1); findViewHolderForAdapterPosition
        // then gives null, so no background is applied.
        while (i <= last) {
            val childViewHolder = recyclerView.findViewHolderForAdapterPosition(i)
            if (childViewHolder is GradientBubbleBase) {
                (childViewHolder as GradientBubbleBase).applyBackground()
            }
            if (i == last) {
                break
            }
            i++
        }
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Positions 0 to 9 count as near the start. The flag is set before the request so later
        // scroll events cannot start another load while one is pending.
        if (firstVisible <= 9 && baseChatActivity.isAutoScroll && !baseChatActivity.isHistoryLoading) {
            baseChatActivity.isHistoryLoading = true
            // No earlier page is requested when the list is empty or when lastMessage is a
            // PrivateChatHead item. lastMessage is the anchor for LoadPrevious.
            if (baseChatActivity.adapter.messages.isEmpty() || baseChatActivity.adapter.lastMessage.type == ChatMsgType.PrivateChatHead) {
                return
            }
            baseChatActivity.loadMessages(baseChatActivity.chatId, LoadDirection.LoadPrevious, baseChatActivity.adapter.lastMessage, baseChatActivity.onFrozenCallback)
        }
        // With 50 messages, a next-page load needs lastVisible at 41 or more, isSending true and
        // no load in progress. If the first block has just set the flag, this check returns, so
        // one event starts at most one load.
        if (lastVisible < baseChatActivity.adapter.messages.size - 9 || !baseChatActivity.isSending || baseChatActivity.isHistoryLoading) {
            return
        }
        baseChatActivity.isHistoryLoading = true
        if (baseChatActivity.adapter.messages.isEmpty()) {
            return
        }
        // firstMessage is the anchor for LoadNext; onScrollCallback receives the result.
        baseChatActivity.loadMessages(baseChatActivity.chatId, LoadDirection.LoadNext, baseChatActivity.adapter.firstMessage, baseChatActivity.onScrollCallback)
    }
}
