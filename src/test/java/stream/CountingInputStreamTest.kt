package stream

import java.io.ByteArrayInputStream
import org.junit.Assert.assertEquals
import org.junit.Test

/** The stream reports the running byte count and counts bytes read again after reset once. */
class CountingInputStreamTest {
    @Test
    fun countsBytesReadAndRewindsToMark() {
        val reported = mutableListOf<Long>()
        val stream = CountingInputStream(ByteArrayInputStream(ByteArray(10))) { reported += it }
        val buffer = ByteArray(4)

        stream.read(buffer, 0, 4)
        stream.mark(100)
        stream.read(buffer, 0, 4)
        stream.reset()
        stream.read(buffer, 0, 4)
        stream.read(buffer, 0, 4)
        stream.read(buffer, 0, 4)

        // 4, 8, back to 4 then 8, the last 2 bytes, then end of stream adds nothing.
        assertEquals(listOf(4L, 8L, 8L, 10L, 10L), reported)
    }
}
