package app.dispatch4

import java.io.File

/**
 * One picked local media file (image, video or voice) queued for upload, with its kind.
 */
class LocalMediaItem(val file: File, val type: Int)
