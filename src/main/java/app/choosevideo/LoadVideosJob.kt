/*
 * Loads every video from the device's external media store, newest modified first, and hands them
 * to a ScreenResultHandler as a list of ChooseVideoGroupBean, each holding one ChooseVideoBean
 * under its bucket display name. The handler is stored in loadJob.d before the query and read back
 * after it. Rows are read one at a time while loadJob.b stays false, so rows collected before a
 * stop or an exception are still delivered. The cursor is closed in every case.
 */
package app.choosevideo

import app.media.TextUtil
import com.google.android.gms.internal.measurement.AlbumLoadToken
import com.obrolix.common.activity.ChooseGroupVideoActivity
import com.obrolix.common.bean.ChooseVideoBean
import com.obrolix.common.bean.ChooseVideoGroupBean
import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import app.ui.listeners.ScreenResultHandler
import java.util.ArrayList
import java.util.Objects
import kotlinx.coroutines.CoroutineScope

class LoadVideosJob(private val activity: ChooseGroupVideoActivity) : suspend (CoroutineScope) -> Unit {
    /** Runs as the coroutine block the screen launches. */
    override suspend fun invoke(scope: CoroutineScope) = execute()

    fun execute() {
        // The `!!` makes a null loadJob throw here, before any query runs.
        val loadJob = activity.loadJob!!
        // The handler is stored first so the printResult call after the finally block can reach
        // it.
        loadJob.d = ScreenResultHandler(activity, 11)

        val projection = arrayOf(
            MediaStore.Video.Media._ID,
            MediaStore.Video.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Video.Media.DATA,
            MediaStore.Video.Media.DISPLAY_NAME,
            MediaStore.Video.Media.DURATION,
            MediaStore.Video.Media.DATE_MODIFIED)
        val list: ArrayList<ChooseVideoGroupBean> = ArrayList<ChooseVideoGroupBean>()
        var cursor: Cursor? = null
        try {
            // Sorting by DATE_MODIFIED descending keeps the list newest first; if c is not a
            // ContentResolver the cast throws, the catch below prints it, and an empty list is
            // delivered.
            cursor = (loadJob.c as ContentResolver).query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                projection, null, null,
                MediaStore.Video.Media.DATE_MODIFIED + " desc")
            if (cursor != null) {
                val id = cursor.getColumnIndexOrThrow("_id")
                val bucket =
                    cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                val duration = cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION)
                // b is checked before each row, so once it turns true no further rows are read.
                while (!loadJob.b && cursor.moveToNext()) {
                    val durationVal = cursor.getLong(duration)
                    val videoId = cursor.getLong(id)
                    // Rows with a zero or negative id never reach the list.
                    if (videoId <= 0L) {
                        continue
                    }
                    var bucket_display_name = cursor.getString(bucket)
                    if (bucket_display_name == null) {
                        // Videos without a bucket name are grouped under the label "Unknown".
                        bucket_display_name = "Unknown"
                    }
                    val uri = ContentUris.withAppendedId(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoId)
                    var duration = durationVal
                    // Too short a stored duration is read again from the video; still too short means skip it
                    if (durationVal <= 1000) {
                        duration = AlbumLoadToken.v(uri)
                        if (duration <= 1000) {
                            continue
                        }
                        // A(uri) is called only for videos whose duration had to be re-read.
                        loadJob.A(uri)
                    }
                    val bean = ChooseVideoBean(1, uri)
                    bean.duration = duration
                    // The formatted text uses the final duration, so a re-read value replaces the
                    // stored one.
                    bean.durationString = TextUtil.formatDuration(duration)
                    list.add(ChooseVideoGroupBean(bucket_display_name, bean))
                    Objects.toString(uri)
                }
            }
        } catch (e: Exception) {
            // Any failure ends the loop, but the rows added before it are kept.
            e.printStackTrace()
        } finally {
            // Closing here covers success, failure and an early stop; the list is handed on to
            // printResult only after this.
            cursor?.close()
        }
        (loadJob.d as ScreenResultHandler?)?.printResult(list)
    }

}
