package urlencoding

import org.junit.Assert.assertEquals
import org.junit.Test

/** A query pair is "key=value", and a blank value leaves the bare key. */
class QueryPairFormatterTest {
    @Test
    fun formatsPairs() {
        val pairs = listOf("page" to "2", "flag" to " ", "q" to "a%20b")
        assertEquals("page=2&flag&q=a%20b", pairs.joinToString("&", transform = QueryPairFormatter))
    }
}
