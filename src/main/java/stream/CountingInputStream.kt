/*
 * Wraps a stream and counts the bytes returned by bulk reads, reporting the running total to the
 * listener after each such call. mark and reset move the count back in step with the stream
 * position.
 */
package stream

import java.io.FilterInputStream
import java.io.InputStream

import kotlin.math.max

internal class CountingInputStream(
    stream: InputStream,
    private val progressListener: (Long) -> Unit
) : FilterInputStream(stream) {

    private var byteCount = 0L
    private var markPosition = -1L

    override fun mark(readlimit: Int) {
        super.mark(readlimit)
        markPosition = byteCount
    }

    override fun read(buffer: ByteArray, byteOffset: Int, byteCount: Int): Int {
        val readCount = super.read(buffer, byteOffset, byteCount)
        // A read at end of stream returns -1, so max keeps the count from shrinking.
        this.byteCount += max(readCount, 0)
        progressListener(this.byteCount)
        return readCount
    }

    override fun reset() {
        super.reset()
        byteCount = markPosition
    }
}
