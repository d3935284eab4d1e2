/*
 * Tests register this provider under "media" with install(), then fill the shared items list
 * through add(), which the provider's own insert also uses. Each read goes through rows(), which
 * picks images or videos from the uri and, when the uri ends in a number, that one row. query
 * turns the matching rows into a MatrixCursor holding only the requested columns. insert creates
 * an empty file and a row that may be pending, and update then switches that pending flag.
 */
package testsupport

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import org.robolectric.Robolectric
import java.io.File

/**
 * The device's media store (authority "media") as the pickers read it: the images and videos a
 * test adds, each in an album (bucket), newest first, their files opened for reading; an app's
 * insert adds a pending row whose file it then writes.
 */
class MediaStoreStandIn : ContentProvider() {
    /**
     * id is the list position plus one, counted across images and videos together; query also
     * returns it as date_modified, so a later add always reads as newer.
     */
    class Item(val id: Long, val video: Boolean, val mime: String, val bucket: String, val file: File, val durationMs: Long) {
        var pending = false
    }

    companion object {
        val items = ArrayList<Item>()

        /**
         * Clearing first stops rows from an earlier test leaking into this one; it must run before
         * the app resolves the "media" authority.
         */
        fun install() {
            items.clear()
            Robolectric.setupContentProvider(MediaStoreStandIn::class.java, "media")
        }

        /** Adds [file] to [bucket]; the newest added comes first. Returns its content uri. */
        fun add(video: Boolean, bucket: String, file: File, durationMs: Long = 0): Uri {
            val item = Item(items.size + 1L, video, if (video) "video/mp4" else "image/jpeg", bucket, file, durationMs)
            items.add(item)
            return ContentUris.withAppendedId(base(video), item.id)
        }

        private fun base(video: Boolean) =
            if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    }

    override fun onCreate() = true

    private fun rows(uri: Uri): List<Item> {
        // A uri counts as video when any path segment is "video"; every other uri reads images.
        val video = uri.pathSegments.contains("video")
        // A collection uri ends in a non-numeric segment such as "media", which gives null here
        // and so matches every row of that kind.
        val id = uri.lastPathSegment?.toLongOrNull()
        // Reversing the list puts the highest id, the newest, first.
        return items.filter { it.video == video && (id == null || it.id == id) }.reversed()
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val columns = projection ?: arrayOf("_id", "_data")
        val cursor = MatrixCursor(columns)
        for (r in rows(uri)) {
            // A selection that mentions mime_type keeps only rows whose mime is among args; any
            // other selection is ignored.
            if (selection?.contains("mime_type") == true && args?.contains(r.mime) != true) continue
            cursor.addRow(columns.map {
                // Columns not listed here come back null.
                when (it) {
                    "_id" -> r.id
                    "bucket_display_name" -> r.bucket
                    "_data" -> r.file.absolutePath
                    "_display_name" -> r.file.name
                    "duration" -> r.durationMs
                    "mime_type" -> r.mime
                    "date_modified" -> r.id
                    else -> null
                }
            })
        }
        return cursor
    }

    /**
     * first() throws when no row matches the uri.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(rows(uri).first().file, ParcelFileDescriptor.parseMode(mode))

    override fun getType(uri: Uri) = rows(uri).firstOrNull()?.mime

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        val v = values ?: return null
        // For example, relative_path "Pictures/App" and name "a.jpg" give
        // filesDir/Pictures/App/a.jpg in bucket "App".
        val file = File(context!!.filesDir, v.getAsString("relative_path") + "/" + v.getAsString("_display_name"))
        file.parentFile!!.mkdirs()
        file.createNewFile()
        val added = add(uri.pathSegments.contains("video"), file.parentFile!!.name, file)
        // items.last() is the row that add just appended.
        items.last().pending = v.getAsInteger("is_pending") == 1
        return added
    }

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int {
        val pending = values?.getAsInteger("is_pending") ?: return 0
        // Returns how many rows changed; values without is_pending change nothing and return 0.
        return rows(uri).onEach { it.pending = pending == 1 }.size
    }
}
