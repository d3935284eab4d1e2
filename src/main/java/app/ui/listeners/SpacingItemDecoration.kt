/*
 * Spaces RecyclerView items vertically and paints divider lines in the gaps between them.
 * getItemOffsets gives the first item edgeSpace above and the last edgeSpace below, and gives
 * every other side space, so adjacent items sit 2 × space apart. onDraw starts each divider space
 * pixels below its child, which is the middle of that gap.
 */
package app.ui.listeners

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.media.DensityUtils

class SpacingItemDecoration(val space: Int, val edgeSpace: Int) :
    RecyclerView.ItemDecoration() {
    val paint: Paint =
        Paint().apply {
            isAntiAlias = true
            color = Color.parseColor("#1A626577")
            style = Paint.Style.FILL
        }

    /**
     * Converted from 20dp once at construction and used as the inset on both sides in onDraw.
     */
    val inset: Int = DensityUtils.dipToPxInt(20)

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Treated as 0 when no adapter is attached.
        val total = parent.adapter?.itemCount ?: 0
        // A view with no adapter position gives -1, which falls into the middle branch, unless
        // total is 0, where -1 equals total - 1 and the view gets the last-item offsets.
        val index = parent.getChildAdapterPosition(view)


        // With a single item, index 0 matches this branch first, so that item gets edgeSpace on
        // top but only space below.
        if (index == 0) {
            outRect.top = edgeSpace
            outRect.bottom = space
        } else if (index == total - 1) {
            outRect.top = space
            outRect.bottom = edgeSpace
        } else {
            outRect.top = space
            outRect.bottom = space
        }

        outRect.left = 0
        outRect.right = 0


    }

    // 在除最后一项外的每项下方绘制 1dp 分割线，左右各缩进 20dp
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        val total = parent.adapter?.itemCount ?: 0

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val index = parent.getChildAdapterPosition(child)


            // For example, with total 5, dividers are drawn under adapter positions 0 to 3 only,
            // and only for children currently attached.
            if (index != total - 1) {
                val top = child.bottom + space
                val bottom = top + DensityUtils.dipToPxInt(1)

                c.drawRect(
                    inset.toFloat(),
                    top.toFloat(),
                    parent.width - inset.toFloat(),
                    bottom.toFloat(),
                    paint
                )
            }
        }
    }
}
