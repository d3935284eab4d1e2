/*
 * Queries external images of PNG, JPEG, WebP or GIF type, newest modified first. Each row becomes
 * a group bean that pairs its bucket name with a content URI. The list goes to the
 * ScreenResultHandler installed as the load job's listener. It is delivered even when the query
 * throws or is cut short, so the screen may get a partial or empty list.
 */
package app.choosevideo

import android.content.ContentUris
import android.database.Cursor
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import app.ui.listeners.ScreenResultHandler
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.bean.ChooseImageBean
import com.obrolix.common.bean.ChooseImageGroupBean
import kotlinx.coroutines.CoroutineScope

suspend fun ChooseGroupImageActivity.loadImageGroups() {
    // loadJob must be set before this runs; the !! throws otherwise.
    val loadJob = this.loadJob!!
    // The listener is installed before querying and read back after the cursor closes.
    loadJob.listener = ScreenResultHandler(this, 10)
    val projection = arrayOf("_id", "bucket_display_name")
    val groupItems: MutableList<ChooseImageGroupBean> = arrayListOf()
    var cursor: Cursor? = null
    try {
        cursor = loadJob.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection, "mime_type=? OR mime_type=? OR mime_type=? OR mime_type=?", arrayOf(
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("png"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("jpeg"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("webp"),
                MimeTypeMap.getSingleton().getMimeTypeFromExtension("gif")
            ), "date_modified desc"
        )
        // query may return null, and in that case an empty list is delivered.
        if (cursor != null) {
            val columnIndexOrThrow = cursor.getColumnIndexOrThrow("_id")
            val columnIndexOrThrow2 = cursor.getColumnIndexOrThrow("bucket_display_name")
            // Stops early once the load job has been cancelled
            while (!loadJob.cancelled && cursor.moveToNext()) {
                val id = cursor.getLong(columnIndexOrThrow)
                // Rows with a zero or negative id are skipped and give no URI.
                if (id <= 0) {
                    continue
                }
                // Images without a bucket name are grouped under "Unknown".
                val str = cursor.getString(columnIndexOrThrow2) ?: "Unknown"
                // For example, id 42 yields the external images URI with /42 appended.
                val uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id)
                // Type 1 is the same type that collectCheckedImages accepts as selectable.
                val chooseImageBean = ChooseImageBean(1, uri)
                groupItems.add(ChooseImageGroupBean(str, chooseImageBean))
            }
        }
    } catch (th: Exception) {
        // Errors are only logged, and the rows read so far are still delivered.
        th.printStackTrace()
    } finally {
        // The cursor is closed on every path, including cancellation and errors.
        cursor?.close()
    }
    (loadJob.listener as ScreenResultHandler?)?.invoke(groupItems)
}

/** The screen's album load, as the coroutine block it launches. */
class LoadImageGroupsJob(private val activity: ChooseGroupImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.loadImageGroups()
}
