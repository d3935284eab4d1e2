package app.dispatch4

import java.io.File

/**
 * One picked local media file (image, video or voice) queued for upload, with its kind; [url]
 * holds the uploaded file's name once its upload has finished.
 */
class LocalMediaItem(val file: File, val type: Int) {
    var url: String? = null
}
