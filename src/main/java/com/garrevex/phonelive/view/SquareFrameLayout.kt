package com.garrevex.phonelive.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class SquareFrameLayout(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs, 0) {

    private var canSquare = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // A single-line bubble narrower than it is tall is widened to a square.
        if (canSquare && measuredWidth < measuredHeight) setMeasuredDimension(measuredHeight, measuredHeight)
    }

    fun getCanSquare(): Boolean {
        return canSquare
    }

    fun setCanSquare(canSquare: Boolean) {
        this.canSquare = canSquare
    }

}
