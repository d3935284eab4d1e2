package Ga

import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Holds the process-wide queue of work handed over before the app has finished starting; the
 * Application reads it first so the holder exists before anything else is set up.
 */
object QueueHolder {
    @JvmField
    val queue: ConcurrentLinkedQueue<Runnable> = ConcurrentLinkedQueue()
}
