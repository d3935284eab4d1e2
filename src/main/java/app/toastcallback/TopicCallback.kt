package app.toastcallback

import android.util.Log

/** Sees each toast before it shows; the toast is dropped when intercept returns true. */
open class TopicCallback {
    open fun intercept(message: CharSequence?): Boolean {
        Log.i("Toast", message.toString())
        return false
    }
}
