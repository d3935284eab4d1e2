package app.text

import android.graphics.Paint
import org.junit.Assert.assertEquals
import org.junit.Test

/** The line-height span splits the added height by topRatio and keeps the paragraph's edges. */
class CustomLineHeightSpanTest {
    /** Font ascent -16, descent 4: a 20 px line. */
    private fun metrics() = Paint.FontMetricsInt().apply { ascent = -16; descent = 4 }

    @Test
    fun growsLinesAndKeepsAlignedEdges() {
        // 40 px lines in a 30-char paragraph; the 20 px added is split half above, half below.
        val span = CustomLineHeightSpan(40f, 30, true, false, 0.5f)

        val middle = metrics().also { span.chooseHeight("", 10, 20, 0, 0, it) }
        assertEquals(-26, middle.ascent)
        assertEquals(14, middle.descent)

        // alignTop keeps the first line's own ascent; the last line still gets the added descent.
        val first = metrics().also { span.chooseHeight("", 0, 10, 0, 0, it) }
        assertEquals(-16, first.ascent)
        assertEquals(14, first.descent)
        val last = metrics().also { span.chooseHeight("", 20, 30, 0, 0, it) }
        assertEquals(-26, last.ascent)
        assertEquals(14, last.descent)
    }
}
