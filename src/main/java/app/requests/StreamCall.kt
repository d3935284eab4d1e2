package app.requests

import okhttp3.Call

/** A request in flight; cancel stops it, and its listener is then told of the failure. */
class StreamCall(val call: Call) {
    fun cancel() {
        call.cancel()
    }

    val isCanceled: Boolean
        get() = call.isCanceled()
}
