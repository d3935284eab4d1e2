package app.callbacks

import java.io.File

/** Hears one file download of app.http.HttpRequest, on the main thread. */
abstract class DownloadCallback {
    /** Share done, from 0.1 to 1. */
    open fun onProgress(progress: Float) {}

    abstract fun onSuccess(file: File)

    open fun onError() {}
}
