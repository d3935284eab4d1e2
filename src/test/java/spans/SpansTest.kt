/*
 * Measures and draws the two spans with real Paint metrics under a plain Application.
 */
package spans

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The image span centres its picture on the font box; the pill span leaves the paint as it was. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpansTest {
    @Test
    fun imageSpanCentresOnFontBox() {
        val paint = Paint().apply { textSize = 40f }
        val font = paint.fontMetricsInt
        val image = ColorDrawable(Color.RED).apply { setBounds(0, 0, 24, 16) }
        val fm = Paint.FontMetricsInt()

        // getSize returns the image width, 24. It rewrites fm to the image height, 16, with ascent
        // and descent equal to top and bottom.
        assertEquals(24, DrawableImageSpan(image).getSize(paint, "x", 0, 1, fm))
        assertEquals(16, fm.bottom - fm.top)
        assertEquals(fm.top, fm.ascent)
        assertEquals(fm.bottom, fm.descent)
        // Equal room above and below the image within the font's top..bottom (rounded down).
        val above = fm.top - font.top
        val below = font.bottom - fm.bottom
        // With the box moved to the centre, the room below may exceed the room above by at most 1
        // px.
        assertTrue(below - above in 0..1)
    }

    @Test
    fun roundedBackgroundPadsAndRestoresPaint() {
        val paint = Paint().apply { textSize = 30f; color = Color.BLACK }
        val span = RoundedBackgroundSpan(Color.YELLOW, Color.BLUE, 8, 20)

        // The width is the measured text plus 16, twice the 8 passed to the span.
        assertEquals(paint.measureText("tag", 0, 3).toInt() + 16, span.getSize(paint, "tag", 0, 3, null))
        span.draw(Canvas(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888)), "tag", 0, 3, 0f, 0, 35, 50, paint)
        // draw paints in the span's own colours, yet the paint must come back with its original
        // black.
        assertEquals(Color.BLACK, paint.color)
    }
}
