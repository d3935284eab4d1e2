package core

import feedback.FeedbackHelper

/** The app's own folders. */
object AppDirs {
    /** The app's private files folder. */
    @JvmStatic
    val dataDir: String
        get() = FeedbackHelper.appContext.filesDir.absolutePath
}
