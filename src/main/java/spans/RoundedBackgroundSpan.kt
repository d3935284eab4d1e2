/*
 * A replacement span that draws its text over a rounded rectangle in its own colors. getSize and
 * draw both use the measured text width plus twice horizontalPadding, so the reserved width
 * matches the painted box. The box runs from the font's ascent to its descent around the baseline.
 * Both chooseHeight overloads are empty, so the line keeps the height the layout gave it.
 */
package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.TextPaint
import android.text.style.LineHeightSpan
import android.text.style.ReplacementSpan

class RoundedBackgroundSpan(
    @JvmField val backgroundColor: Int,
    @JvmField val textColor: Int,
    @JvmField val horizontalPadding: Int,
    @JvmField val cornerRadius: Int
): ReplacementSpan(), LineHeightSpan.WithDensity {

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanStartY: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?
    ) { }

    override fun chooseHeight(
        text: CharSequence?,
        start: Int,
        end: Int,
        spanStartY: Int,
        lineHeight: Int,
        fm: Paint.FontMetricsInt?,
        paint: TextPaint?
    ) { }

    /**
     * fm is left untouched. Example: text measuring 50.7 px with padding 8 reports 50 + 16 = 66.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val textWidth = paint.measureText(text, start, end).toInt()
        return textWidth + horizontalPadding * 2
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
        // The color of the passed paint is saved here and restored at the end, so later text drawn
        // with this paint keeps its own color.
        val initialColor = paint.getColor()
        val metricsF = paint.getFontMetrics()

        val marginY = 0f
        val leftX = x
        val rightX = x + paint.measureText(text, start, end) + (2 * horizontalPadding)

        // Ascent is negative, so y plus ascent lies above the baseline. With marginY at 0, the box
        // hugs the font's ascent and descent.
        val rectF = RectF(leftX, y + metricsF.ascent - marginY, rightX, y + metricsF.descent + marginY)

        paint.setColor(backgroundColor)
        canvas.drawRoundRect(rectF, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)

        paint.setColor(textColor)
        // The text starts one padding in from the box's left edge, on the same baseline y.
        canvas.drawText(text, start, end, x + horizontalPadding, y.toFloat(), paint)
        paint.setColor(initialColor)
    }
}
