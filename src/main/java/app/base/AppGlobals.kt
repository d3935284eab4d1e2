package app.base

import android.content.Context
import app.common.ClipboardHolder

/** Process-wide handles of the app. */
object AppGlobals {
    /** The running Application; null before it has been created. */
    @JvmStatic
    val context: Context?
        get() = ClipboardHolder.instance
}
