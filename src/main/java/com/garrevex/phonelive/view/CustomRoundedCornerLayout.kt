/*
 * Lays every child over the full padded area and clips their drawing to a rounded rectangle whose
 * four corners have separate radii. Each radius setter stores its value, rebuilds the path at the
 * current size and redraws. onSizeChanged rebuilds the path for the new size, so radii set before
 * the first layout take effect once the view has a size.
 */
package com.garrevex.phonelive.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.ViewGroup

class CustomRoundedCornerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    // corner radii as Path.addRoundRect takes them: top-left, top-right, bottom-right, bottom-left (x, y each)
    private val radii = FloatArray(8)
    private val path = Path()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.TRANSPARENT }

    private fun setCorner(index: Int, radius: Float) {
        // Example: index 2 (bottom-right) writes radii[4] and radii[5].
        radii[index * 2] = radius
        radii[index * 2 + 1] = radius
        path.reset()
        // The path uses the current width and height, which is why onSizeChanged has to rebuild
        // it.
        path.addRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), radii, Path.Direction.CW)
    }

    override fun dispatchDraw(canvas: Canvas) {
        canvas.save()
        canvas.clipPath(path)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val childCount = childCount
        var i = 0
        // Every child gets the same rectangle, so the children overlap.
        while (i < childCount) {
            val childView = getChildAt(i)
            childView.layout(
                paddingLeft,
                paddingTop,
                width - paddingRight,
                height - paddingBottom,
            )
            i++
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldW: Int, oldH: Int) {
        super.onSizeChanged(w, h, oldW, oldH)
        // Writing the top-left radius back with its own value only rebuilds the path at the new
        // size, and all four radii are kept.
        setCorner(0, radii[0])
    }

    fun setTopLeftRadius(radius: Float) {
        setCorner(0, radius)
        invalidate()
    }

    fun setBottomLeftRadius(radius: Float) {
        setCorner(3, radius)
        invalidate()
    }

    fun setTopRightRadius(radius: Float) {
        setCorner(1, radius)
        invalidate()
    }

    fun setBottomRightRadius(radius: Float) {
        setCorner(2, radius)
        invalidate()
    }
}
