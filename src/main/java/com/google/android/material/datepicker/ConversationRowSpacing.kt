package com.google.android.material.datepicker

import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * App code the shrinker put in this package: the spacing of the conversation row of the forward
 * (kind 1) and share (kind 2) sheets: 16dp before the first avatar, 8dp between the others.
 */
class ConversationRowSpacing(private val owner: Any, private val kind: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val metrics = parent.resources.displayMetrics
        val position = parent.getChildAdapterPosition(view)
        val dp = if (position == 0) 16f else 8f
        outRect.left = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }
}
