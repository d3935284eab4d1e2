package testsupport

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] or 20 s have passed (replies come from other threads; a busy machine is slow). */
fun waitFor(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Clicks [view] once the app's 500 ms double-tap guard, which counts real time, has passed. */
fun tap(view: View) {
    Thread.sleep(600)
    view.performClick()
}

/** [v] and every view below it, depth first. */
fun views(v: View, out: MutableList<View> = ArrayList()): List<View> {
    out.add(v)
    if (v is ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i), out)
    return out
}
