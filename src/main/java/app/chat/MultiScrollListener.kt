package app.chat

import android.graphics.Rect
/* left out: merged library internals, see README ("What is still left out")
import androidx.recyclerview.widget.FastScroller
*/
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.fragment.app.FragmentActivity as HostActivity
import app.dialogs.CommentSheetDialog
import app.dynamic.dialog.TopicListFragment
import app.page.adapter.PostPagerAdapter
import app.post2.ActiveTopicAdapter
import androidx.core.math.MathUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.obrolix.main.views.PostCommentDialogView
import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * One scroll listener serving several screens; kind selects the branch and target must be the type
 * that branch casts to, or the cast throws.
 */
class MultiScrollListener(val kind: Int, val target: Any) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (this.kind) {
            // Visible items are refreshed only once scrolling settles, not on every scrolled
            // frame.
            0 ->
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    (this.target as MsgConversationPageView).updateVisibleItems()
                }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, deltaX: Int, deltaY: Int) {
        when (this.kind) {
            /* left out: merged library internals, see README ("What is still left out")
            1 -> {
                val offsetX = recyclerView.computeHorizontalScrollOffset()
                val offsetY = recyclerView.computeVerticalScrollOffset()

                val holder = this.target as FastScroller
                val rangeY = holder.mRecyclerView.computeVerticalScrollRange()
                val hViewHeight = holder.mRecyclerViewHeight
                val hMinSize = holder.mScrollbarMinimumRange

                // A vertical bar is needed only when content overflows the view and the view is at
                // least the minimum range tall.
                val vertical = if (rangeY - hViewHeight > 0 && hViewHeight >= hMinSize) true else false
                holder.mNeedVerticalScrollbar = vertical

                val rangeX = holder.mRecyclerView.computeHorizontalScrollRange()
                val viewWidth = holder.mRecyclerViewWidth
                val horizontal = if (rangeX - viewWidth > 0 && viewWidth >= hMinSize) true else false
                holder.mNeedHorizontalScrollbar = horizontal

                val vertical2 = holder.mNeedVerticalScrollbar
                if (vertical2 || horizontal) {
                    if (vertical2) {
                        // Thumb center scales the viewport middle into view space, e.g. height
                        // 1000, range 4000, offset 1000 gives (500+1000)*1000/4000 = 375.
                        holder.mVerticalThumbCenterY = ((hViewHeight / 2.0f + offsetY) * hViewHeight / rangeY)
                            .toInt()
                        // Thumb length is the visible fraction of the height, capped at the full
                        // height; 1000*1000/4000 = 250.
                        holder.mVerticalThumbHeight = Math.min(hViewHeight, (hViewHeight * hViewHeight) / rangeY)
                    }
                    if (holder.mNeedHorizontalScrollbar) {
                        holder.mHorizontalThumbCenterX = ((viewWidth / 2.0f + offsetX) * viewWidth / rangeX)
                            .toInt()
                        holder.mHorizontalThumbWidth = Math.min(viewWidth, (viewWidth * viewWidth) / rangeX)
                    }
                    val sState = holder.mState
                    // Only states 0 and 1 move to visible here; any other state is left alone.
                    if (sState == 0 || sState == 1) {
                        holder.setState(1)
                    }
                } else if (holder.mState != 0) {
                    holder.setState(0)
                }
            }
            */
            2 -> {
                val holder = this.target as TopicListFragment
                val dialog = holder.dialog as BottomSheetDialog
                val behavior = dialog.behavior
                val viewModel = lazy { holder.adapter }
                val items = (viewModel.value as ActiveTopicAdapter).items
                // An empty topic list lets the sheet drag freely; a missing layout manager counts
                // as being at the top.
                if (items == null || ((viewModel.value as ActiveTopicAdapter).items?.isEmpty() ?: false)) {
                    behavior.isDraggable = true
                } else {
                    val layoutManager3 = holder.getBinding().listContainer.recyclerView.layoutManager as? LinearLayoutManager
                    val i4 = if (layoutManager3 != null) {
                        layoutManager3.findFirstCompletelyVisibleItemPosition()
                    } else {
                        0
                    }
                    // With items, the sheet drags only when the first item is fully visible, so
                    // the list scrolls up before the sheet moves.
                    behavior.isDraggable = i4 == 0
                }
            }
            3 -> {
                PostCommentDialogView.updateCanDrag(this.target as PostCommentDialogView)
            }
            4 -> {
                val count = recyclerView.childCount
                for (i in 0 until count) {
                    val view = recyclerView.getChildAt(i)
                    if (view != null) {
                        val position = recyclerView.getChildAdapterPosition(view)
                        val visRect = Rect()
                        var width = 0.0f
                        if (view.getGlobalVisibleRect(visRect)) {
                            // Visible fraction of each child's height, clamped to 0..1; it stays 0
                            // when no part is on screen.
                            width = MathUtils.clamp(visRect.height().toFloat() / view.height.toFloat(), 0.0f, 1.0f)
                        }
                        // Children less than 10% visible have their video paused, which needs a
                        // HostActivity context.
                        if (width < 0.1f) {
                            val context = recyclerView.context
                            val activity = context as? HostActivity
                            if (activity != null) {
                                (this.target as PostPagerAdapter).getFragment(activity, position)?.pauseVideo(true)
                            }
                        }
                    }
                }
            }
            5 -> {
                val holder = this.target as CommentSheetDialog
                val dialog = holder.dialog as BottomSheetDialog
                val behavior = dialog.behavior
                val item = holder.commentData
                if (item != null) {
                    val args = item.list
                    // Only a present but empty list enables dragging at once; a null list falls
                    // through to the position check.
                    if (args != null && args.isEmpty()) {
                        behavior.isDraggable = true
                        return
                    }
                }
                val layoutManager = holder.getBinding().commentList.layoutManager
                val linearLayout = layoutManager as? LinearLayoutManager
                val i2 = if (linearLayout != null) linearLayout.findFirstVisibleItemPosition() else 0
                if (linearLayout != null) {
                    val firstVisibleChild = linearLayout.findViewByPosition(i2)
                    if (firstVisibleChild != null) {
                        val top = firstVisibleChild.top
                        // Dragging needs the first item at position 0 with its top not scrolled
                        // above the list edge.
                        behavior.isDraggable = !(i2 != 0 || top < 0)
                    }
                }
            }
        }
    }
}
