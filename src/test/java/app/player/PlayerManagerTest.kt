/*
 * Checks PlayerManager.prepareAsync on a path that does not exist, pumping the main looper until
 * the error callback has run.
 */
package app.player

import android.os.Looper
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** prepareAsync prepares on the main thread and reports a missing local file as an error. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PlayerManagerTest {
    @Test
    fun missingLocalFileReportsError() {
        var prepared = 0
        var errors = 0
        // The first two lambdas count the first and second callbacks. prepared is still 0 right
        // after the call, so that callback is posted, not run inline.
        PlayerManager.prepareAsync({ prepared++ }, { errors++ }, {}, {}, "/no/such/voice.m4a")
        assertEquals(0, prepared)
        // Idles the looper in 50 ms steps and sleeps between them so work off the main thread can
        // post back, giving up after 10 s.
        val end = System.currentTimeMillis() + 10_000
        while (errors == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        // The first callback ran once and the error callback at least once. currentPosition then
        // reads 0, and reset leaves the shared player cleared for other tests.
        assertEquals(1, prepared)
        assertTrue(errors > 0)
        assertEquals(0L, PlayerManager.currentPosition())
        PlayerManager.reset()
    }
}
