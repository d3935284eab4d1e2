package app.dispatch4

import java.io.File

/**
 * One picked local media file (image, video or voice) queued for upload, with its kind; [url]
 * holds the uploaded file's name once its upload has finished.
 */
class LocalMediaItem(val file: File, val type: Int) {
    var url: String? = null

    /** [url] as a settable value (ChatActionFunction kind 2 stores the result here, then calls back). */
    var value: String?
        get() = url
        set(v) { url = v }

    /** The file as picked; uploads send [compressedFile] instead when one has been made. */
    val originFile: File get() = file

    /** A smaller copy made before upload, or null to send the original. */
    var compressedFile: File? = null

    /** Position in the picker's order, so finished uploads can be put back in that order. */
    @JvmField
    var sortIndex: Int = 0

    /** The VOD upload result of a video item, kept until the post is sent. */
    var uploadResult: Any? = null

    /** The uploaded file's name; empty before the upload has finished. */
    val updateValue1: String get() = url ?: ""

    /** [updateValue1] under the name the publish callback reads. */
    val remoteFileName: String get() = url ?: ""

    /** The slot the item fills on a form with several uploads (its [sortIndex]). */
    val fieldType: Int get() = sortIndex
}

/** The name upload callbacks give the item whose upload they report. */
typealias TextPopupListener = LocalMediaItem
