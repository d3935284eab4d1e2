package dragsort

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import java.util.Collections

/**
 * Drag-to-reorder of the post screen's image strip ([adapter] over [items]). A long press starts a
 * drag only while [dragEnabled] (the screen turns it off while the "add" tile is in the list); each
 * move swaps the two beans, and when the drag ends [onMoveListener] runs (the screen numbers the
 * tiles again). [isDragging] tells the tile click handler to ignore taps meanwhile.
 */
class DragSortCallback(private val adapter: RecyclerView.Adapter<*>, private val items: List<*>) :
    ItemTouchHelper.Callback() {

    var onMoveListener: (() -> Any?)? = null

    var dragEnabled = true

    var isDragging = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (dragEnabled) makeMovementFlags(ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0) else 0

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from < 0 || to < 0 || from >= items.size || to >= items.size) {
            return false
        }
        Collections.swap(items, from, to)
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            isDragging = true
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        isDragging = false
        onMoveListener?.invoke()
    }
}
