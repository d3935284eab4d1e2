package X9

import android.app.Application

/**
 * The toast shower's listener, bound to the running [application] at start.
 */
class LongClickListener {
    var application: Application? = null
}
