package app.base

import java.io.File

/** Where the app keeps its own files. */
object AppPaths {
    /** The app's private files folder, ending with a separator so file names can be appended. */
    @JvmStatic
    val rootDir: String
        get() = AppGlobals.context!!.filesDir.absolutePath + File.separator
}
