package app.util

import android.os.Handler
import android.os.Looper

/** The one Handler of the main thread, for steps posted to the UI. */
object MainHandler {
    @JvmField
    val handler = Handler(Looper.getMainLooper())
}
