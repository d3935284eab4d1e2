// Branches of MultiScrollListener that are merged library internals (see README, "What is still left out").
// kind 1: RecyclerView (FastScroller scroll tracking)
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
// imports used only by the moved branches
import androidx.recyclerview.widget.FastScroller
