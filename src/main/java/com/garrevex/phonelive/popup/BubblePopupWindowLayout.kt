package com.garrevex.phonelive.popup

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.widget.RelativeLayout

/**
 * The bubble behind a long-press popup: a dark rounded box with a small arrow on its top or bottom
 * edge ([arrowSide] 1 bottom, 4 top), near its left or right end ([arrowDirection] 3 left, 2 right),
 * pointing at the view the popup belongs to.
 */
class BubblePopupWindowLayout(context: Context) : RelativeLayout(context) {
    var arrowDirection: Int = 2
    var arrowSide: Int = 1

    private val density = context.resources.displayMetrics.density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#E6333339")
        style = Paint.Style.FILL
    }
    private val path = Path()
    private val box = RectF()

    init {
        setWillNotDraw(false)
    }

    override fun onDraw(canvas: Canvas) {
        val arrowHeight = ARROW_HEIGHT.toFloat()
        val arrowHalfWidth = 7 * density
        val radius = 8 * density
        val arrowAtBottom = arrowSide == 1
        box.set(
            0f,
            if (arrowAtBottom) 0f else arrowHeight,
            width.toFloat(),
            if (arrowAtBottom) height - arrowHeight else height.toFloat()
        )
        path.reset()
        path.addRoundRect(box, radius, radius, Path.Direction.CW)
        val arrowX = if (arrowDirection == 3) radius + 2 * arrowHalfWidth else width - radius - 2 * arrowHalfWidth
        if (arrowAtBottom) {
            path.moveTo(arrowX - arrowHalfWidth, box.bottom)
            path.lineTo(arrowX, height.toFloat())
            path.lineTo(arrowX + arrowHalfWidth, box.bottom)
        } else {
            path.moveTo(arrowX - arrowHalfWidth, box.top)
            path.lineTo(arrowX, 0f)
            path.lineTo(arrowX + arrowHalfWidth, box.top)
        }
        path.close()
        canvas.drawPath(path, paint)
        super.onDraw(canvas)
    }

    companion object {
        /** Height in pixels of the bubble's arrow. */
        @JvmField
        val ARROW_HEIGHT: Int = (8 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()
    }
}
