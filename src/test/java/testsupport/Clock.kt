package testsupport

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Like [waitFor], but each turn moves the main looper's clock on by 50 ms, so animations (the
 * pull-to-refresh header and footer) and delayed posts run too.
 */
fun waitTimed(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
