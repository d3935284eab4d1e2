/*
 * An image span that centers its drawable vertically on the text line. getSize reports the
 * drawable's right bound as the width. It also rewrites the line metrics so that the drawable's
 * height sits centered within the paint's top-to-bottom range. draw translates the canvas using
 * the same centering within the line's top and bottom.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class DrawableImageSpan(drawable: Drawable): ImageSpan(drawable) {

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val drawable = getDrawable()
        val rect = drawable.bounds
        val rectHeight = rect.bottom - rect.top

        fm?.also { fmInt ->
            val fontMetricsInt = paint.getFontMetricsInt()
            // Example: with top -20, bottom 6 and height 16, the value is (26 - 16) / 2 - 20 =
            // -15, so the drawable spans -15 to 1 around the baseline.
            val drawableHeight = (fontMetricsInt.bottom - fontMetricsInt.top - rectHeight) / 2 + fontMetricsInt.top

            fmInt.ascent = drawableHeight
            fmInt.top = drawableHeight
            fmInt.bottom = drawableHeight + rectHeight
            fmInt.descent = fmInt.bottom
        }

        return rect.right
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val drawable = getDrawable()
        canvas.save()

        // Example: with line top 0, bottom 40 and drawable bottom 24, the shift is (40 - 24) / 2 +
        // 0 = 8.
        val transY = (bottom - top - drawable.bounds.bottom) / 2 + top
        canvas.translate(x, transY.toFloat())

        drawable.draw(canvas)
        canvas.restore()
    }
}
