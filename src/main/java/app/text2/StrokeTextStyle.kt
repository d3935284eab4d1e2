package app.text2

import app.graphics.StrokeHelper
import app.paint.FillStyle
import app.paint.PaintStyle
import app.paint.StrokeStyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeTextStyle(val fill: PaintStyle) : CharacterStyle(), UpdateAppearance {

    /**
     * A null paint is ignored, and a style that is neither FillStyle nor StrokeStyle leaves the
     * paint unchanged.
     */
    override fun updateDrawState(paint: TextPaint?) {
        if (paint == null) return

        when (fill) {
            FillStyle -> {
                paint.setStyle(Paint.Style.FILL)
            }
            is StrokeStyle -> {
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(fill.width)
                paint.setStrokeMiter(fill.miter)
                // Join codes 0, 1 and 2 map to MITER, ROUND and BEVEL; any other code falls back
                // to MITER.
                paint.setStrokeJoin(
                    when {
                        StrokeHelper.isJoin(fill.join, 0) -> Paint.Join.MITER
                        StrokeHelper.isJoin(fill.join, 1) -> Paint.Join.ROUND
                        StrokeHelper.isJoin(fill.join, 2) -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER // fallback/default
                    }
                )
                // Cap codes 0, 1 and 2 map to BUTT, ROUND and SQUARE; any other code falls back to
                // BUTT.
                paint.setStrokeCap(
                    when {
                        StrokeHelper.isCap(fill.cap, 0) -> Paint.Cap.BUTT
                        StrokeHelper.isCap(fill.cap, 1) -> Paint.Cap.ROUND
                        StrokeHelper.isCap(fill.cap, 2) -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT // default
                    }
                )
                // A null dash clears any previous path effect, so the stroke draws solid.
                paint.setPathEffect(fill.dash?.effect)
            }
            else -> {

            }
        }
    }
}
