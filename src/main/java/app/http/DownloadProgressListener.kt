/*
 * Turns byte counts from a download into progress fractions and posts each change to the callback
 * through the given executor.
 */
package app.http

import kotlin.jvm.internal.Ref
import java.util.concurrent.Executor

import app.tasks.ProgressTask
import app.callbacks.DownloadCallback

class DownloadProgressListener(
    val progressState: Ref.IntRef,
    val request: HttpRequest,
    val executor: Executor,
    val callback: DownloadCallback
) : Function2<Long, Long, Unit> {

    override fun invoke(p1: Long, p2: Long) {
        // p1 = downloaded, p2 = total
        val progress = ((p1.toFloat() / p2) * 100).toInt()
        // A task is posted only when the whole percent changes, so repeated calls at the same
        // percent send nothing.
        if (progressState.element != progress) {
            progressState.element = progress

            val floatRef = Ref.FloatRef()
            floatRef.element = progressState.element / 100.0f
            // Fractions below 0.1 are raised to 0.1, so 5% is posted as 0.1.
            if (floatRef.element < 0.1f) floatRef.element = 0.1f

            executor.execute(ProgressTask(2, callback, floatRef))
        }
    }
}
