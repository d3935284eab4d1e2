/*
 * Checks that the pool holds at most its capacity, returns objects newest first, and throws when
 * the same instance is released twice.
 */
package pool

import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The pool hands back the last released object, refuses one twice and drops past capacity. */
class ObjectPoolTest {
    @Test
    fun reusesReleasedObjectsLastInFirstOut() {
        // With capacity 2 the third release returns false, and that object is not kept.
        val pool = ObjectPool<StringBuilder>(2)
        assertNull(pool.acquire())
        val a = StringBuilder("a")
        val b = StringBuilder("b")
        assertTrue(pool.release(a))
        assertTrue(pool.release(b))
        assertFalse(pool.release(StringBuilder("c")))

        // b was released last and comes out first, then a, then null once the pool is empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    /**
     * Releasing an instance that is already pooled must throw IllegalStateException.
     */
    @Test(expected = IllegalStateException::class)
    fun refusesAnObjectAlreadyPooled() {
        val pool = ObjectPool<StringBuilder>(4)
        val a = StringBuilder()
        pool.release(a)
        pool.release(a)
    }
}
