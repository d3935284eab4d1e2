package app.chat

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The mode is 0 for bottom spacing on every item, 1 for top and bottom spacing, and any other
 * value for spacing on the last item only.
 */
class SpacingItemDecoration(val spacing: Int, val mode: Int) :
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // RecyclerView passes outRect in already zeroed, so sides not set here add no offset.
        when (mode) {
            // Bottom spacing on every item
            0 -> outRect.bottom = spacing
            // Top and bottom spacing on every item
            1 -> {
                outRect.top = spacing
                outRect.bottom = spacing
            }
            // Bottom spacing on the last item only
            else -> {
                // Only the item that matches the last index gets an offset in this branch.
                if (parent.getChildAdapterPosition(view) == state.itemCount - 1) {
                    outRect.bottom = spacing
                }
            }
        }
    }
}
