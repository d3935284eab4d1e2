package app.tasks

import app.callbacks.DownloadCallback
import kotlin.jvm.internal.Ref

/** Posted on the main thread by kind: 2 hands a download's progress to its callback. */
class ProgressTask(val kind: Int, val callback: Any, val value: Any) : Runnable {
    override fun run() {
        when (kind) {
            2 -> (callback as DownloadCallback).onProgress((value as Ref.FloatRef).element)
        }
    }
}
