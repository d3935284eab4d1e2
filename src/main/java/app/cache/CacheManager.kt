package app.cache

import android.content.Context
import app.common.ClipboardHolder

/** Entry point of the app's small preference caches (post cache, group info cache). */
object CacheManager {
    /** The application context the caches are opened with. */
    @JvmStatic
    fun appContext(): Context = ClipboardHolder.instance!!
}
