package app.toast

import app.toastcallback.TopicCallback

/** One toast to show: its text and an optional callback that may hold it back. */
class TopicRequest {
    @JvmField
    var message: CharSequence? = null

    @JvmField
    var callback: TopicCallback? = null
}
