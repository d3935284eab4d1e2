/*
 * Applies a Compose draw style to Android text as a character span: Fill draws glyphs filled,
 * while a Stroke draws their outlines using its width, miter, join, cap and path effect.
 * updateDrawState copies these settings onto the TextPaint passed in by the text layout, and any
 * other draw style leaves the paint as it is.
 */
package app.text2

import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.Fill as FillStyle
import androidx.compose.ui.graphics.drawscope.DrawStyle as PaintStyle
import androidx.compose.ui.graphics.drawscope.Stroke as StrokeStyle

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance

class StrokeTextStyle(val fill: PaintStyle) : CharacterStyle(), UpdateAppearance {

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored.
        if (paint == null) return

        when (fill) {
            // Fill is a single object, so it is matched by equality rather than by type.
            FillStyle -> {
                paint.setStyle(Paint.Style.FILL)
            }
            is StrokeStyle -> {
                paint.setStyle(Paint.Style.STROKE)
                paint.setStrokeWidth(fill.width)
                paint.setStrokeMiter(fill.miter)
                // Each Compose join maps to the Android join of the same name, and any unlisted
                // value becomes MITER.
                paint.setStrokeJoin(
                    when {
                        fill.join == StrokeJoin.Miter -> Paint.Join.MITER
                        fill.join == StrokeJoin.Round -> Paint.Join.ROUND
                        fill.join == StrokeJoin.Bevel -> Paint.Join.BEVEL
                        else -> Paint.Join.MITER // fallback/default
                    }
                )
                paint.setStrokeCap(
                    when {
                        fill.cap == StrokeCap.Butt -> Paint.Cap.BUTT
                        fill.cap == StrokeCap.Round -> Paint.Cap.ROUND
                        fill.cap == StrokeCap.Square -> Paint.Cap.SQUARE
                        else -> Paint.Cap.BUTT // default
                    }
                )
                // A stroke without a path effect passes null, which clears any path effect left on
                // the paint from earlier.
                paint.setPathEffect(fill.pathEffect?.asAndroidPathEffect())
            }
            else -> {

            }
        }
    }
}
