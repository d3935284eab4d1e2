package app.helper

import android.content.Context
import app.common.ClipboardHolder

/**
 * Answer to a runtime permission request (see requestPermissions in AppUtils.kt): onGranted when
 * every permission asked for is granted, onDenied otherwise, then onFinished in both cases.
 */
abstract class FeedbackHelper {
    open fun onGranted() {}

    open fun onDenied() {}

    open fun onFinished() {}

    companion object {
        /** The application context, for work that runs outside any screen. */
        @JvmStatic
        fun getAppContext(): Context = ClipboardHolder.instance!!.applicationContext

        /** = [getAppContext]. */
        @JvmStatic
        fun getContext(): Context = getAppContext()
    }
}
