package com.google.android.gms.internal.measurement

import android.content.ContentResolver
import android.media.MediaMetadataRetriever
import android.net.Uri
import feedback.FeedbackHelper

/**
 * The album load token of the image (kind 3) and video (kind 4) pickers, which the shrinker moved
 * into this package: the load job reads albums through [c] until [b] (cancelled) is set, then hands
 * its result to [d]; the screen sets b and clears d when it closes.
 */
class AlbumLoadToken(@JvmField val kind: Int) {
    /** Set when the screen closes; the load loop stops at its next row. */
    @JvmField
    var b: Boolean = false

    /** The resolver the albums are read through. */
    val c: ContentResolver
        get() = FeedbackHelper.appContext.contentResolver

    /** Receives the load result; null once the screen is gone. */
    @JvmField
    var d: Any? = null

    /** The image loader's names for [d], [c] and [b]. */
    var listener: Any?
        get() = d
        set(value) {
            d = value
        }

    val contentResolver: ContentResolver
        get() = c

    val cancelled: Boolean
        get() = b

    /** Videos whose duration had to be probed from the file (the store had none). */
    @JvmField
    val probed = ArrayList<Uri>()

    /** Remembers a video whose duration came from [v]. */
    fun A(uri: Uri) {
        probed.add(uri)
    }

    companion object {
        /** Duration of the video at [uri] in ms, read from the file (0 when it cannot be read). */
        @JvmStatic
        fun v(uri: Uri): Long {
            val retriever = MediaMetadataRetriever()
            return try {
                retriever.setDataSource(FeedbackHelper.appContext, uri)
                retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
            } catch (e: Exception) {
                0L
            } finally {
                retriever.release()
            }
        }
    }
}
