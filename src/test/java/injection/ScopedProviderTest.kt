/*
 * Wraps a counting delegate in ScopedProvider and checks it is asked only once over two gets, for
 * a value and for null. A second test checks that InstanceProvider refuses null.
 */
package injection

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** A scoped provider asks its delegate once and keeps that value, null included. */
class ScopedProviderTest {
    /**
     * Returns a fixed value and counts how often it is asked.
     */
    private class Counting(val value: Any?) : ProviderSource {
        var calls = 0
        override fun get(): Any? {
            calls++
            return value
        }
    }

    @Test
    fun asksDelegateOnce() {
        val delegate = Counting(StringBuilder("x"))
        val scoped = ScopedProvider.of(delegate)
        val first = scoped.get()
        assertEquals(first, scoped.get())
        assertEquals(1, delegate.calls)

        val nothing = Counting(null)
        val scopedNull = ScopedProvider.of(nothing)
        assertNull(scopedNull.get())
        assertNull(scopedNull.get())
        assertEquals(1, nothing.calls)
    }

    /**
     * Passes only if InstanceProvider.of throws NullPointerException on null.
     */
    @Test(expected = NullPointerException::class)
    fun instanceProviderRefusesNull() {
        InstanceProvider.of(null)
    }
}
