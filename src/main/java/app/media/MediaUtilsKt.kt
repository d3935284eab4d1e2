/*
 * Helpers that move media between content URIs and files. Two functions copy a URI's content into
 * the app cache under its display name, and one of them also works out a video duration. The other
 * two write a local image file into the shared MediaStore image collection. Cache copies go
 * through cacheFileFor, which keeps the file directly inside the cache directory. Failures come
 * back as null, a (null, 0) pair or the failure callback, and caught exceptions are printed.
 */
package app.media

import app.R

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import androidx.fragment.app.FragmentActivity as HostActivity
import app.account.AccountManager
import core.globalApplication
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Date

/**
 * Only the last path segment of fileName is kept, and the result is null unless the file's
 * canonical parent is the cache directory itself. For example, "docs/a.mp4" becomes
 * cacheDir/a.mp4, while ".." resolves above the cache and yields null.
 */
private fun cacheFileFor(context: Context, fileName: String): File? {
    val cacheDir = context.cacheDir
    val cacheFile = File(cacheDir, File(fileName).name)
    return if (cacheFile.canonicalFile.parentFile == cacheDir.canonicalFile) cacheFile else null
}

/**
 * The file name comes from DISPLAY_NAME in the first row of the URI's query; no cursor, no row or
 * no such column returns null before any stream is opened. The content is then streamed into the
 * cache file, overwriting an existing file of that name, and an IOException is printed and gives
 * null.
 */
fun copyUriToCache(context: Context, uri: Uri): File? {
    val contentResolver: ContentResolver = context.contentResolver
    val cursor = contentResolver.query(uri, null, null, null, null)
    val fileName = cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        if (it.moveToFirst() && nameIndex != -1) {
            it.getString(nameIndex)
        } else {
            null
        }
    } ?: return null
    try {
        val cacheFile = cacheFileFor(context, fileName) ?: return null
        val inputStream = contentResolver.openInputStream(uri) ?: return null
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        return cacheFile
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return null
}

/**
 * Works like copyUriToCache but also returns a duration in milliseconds from the DURATION column.
 * Values above 1000 are used as they are; otherwise the media itself is read and any result not
 * above 1000 becomes 1000. For example, a column value of 0 with metadata "850" gives 1000.
 * Without the column, the duration is 0.
 */
fun copyUriToCacheWithDuration(context: Context, uri: Uri): Pair<File?, Long> {
    val contentResolver: ContentResolver = context.contentResolver
    val cursor = contentResolver.query(uri, null, null, null, null)
    val duration: Long
    val fileName = cursor?.use {
        val nameIndex = it.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val durationIndex = it.getColumnIndex(MediaStore.Video.Media.DURATION)
        if (it.moveToFirst()) {
            val name: String? = if (nameIndex != -1) {
                it.getString(nameIndex)
            } else {
                null
            }
            if (durationIndex != -1) {
                var dur = it.getLong(durationIndex)
                if (dur > 1000L) {
                    duration = dur
                } else {
                    // The indexed duration is unreliable here, so read it from the media itself
                    MediaMetadataRetriever().use { mediaMetadataRetriever ->
                        try {
                            mediaMetadataRetriever.setDataSource(globalApplication, uri)
                        } catch (e: RuntimeException) {
                            e.printStackTrace()
                            // If the retriever cannot open the URI, the whole function returns
                            // (null, 0) without copying anything.
                            return Pair(null, 0L)
                        }
                        val timeStr =
                            mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        // A missing duration key counts as 0 and so ends up as 1000 below.
                        dur = timeStr?.toLong() ?: 0L
                        duration = if (dur > 1000L) {
                            dur
                        } else {
                            1000L
                        }
                        try {
                            val values = ContentValues().apply {
                                // Sets the source row's DATE_MODIFIED to the current time in
                                // seconds; if the provider rejects the update, the error is
                                // printed and the copy still goes ahead.
                                val currentTime = System.currentTimeMillis() / 1000
                                put(MediaStore.MediaColumns.DATE_MODIFIED, currentTime)
                            }
                            contentResolver.update(uri, values, null, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        mediaMetadataRetriever.release()
                    }
                }
                name
            } else {
                duration = 0L
                name
            }
        } else {
            // With no first row there is no name, so the elvis below returns (null, 0).
            duration = 0L
            null
        }
    } ?: return Pair(null, 0L)
    try {
        // The containment check and copy match copyUriToCache; the duration is returned only
        // together with a copied file.
        val cacheFile = cacheFileFor(context, fileName) ?: return Pair(null, 0L)
        val inputStream = contentResolver.openInputStream(uri) ?: return Pair(null, 0L)
        inputStream.use { input ->
            FileOutputStream(cacheFile).use { output ->
                input.copyTo(output, DEFAULT_BUFFER_SIZE)
            }
        }
        return Pair(cacheFile, duration)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    return Pair(null, 0L)
}

fun saveImage(
    activity: HostActivity,
    sourceImgPath: String,
    success: () -> Unit,
    failure: () -> Unit
) {
    val extension = AppUtils.getFileExtension(sourceImgPath)
    // Falls back to a jpeg extension when AppUtils.getFileExtension returns null; the extension
    // also selects the MIME type downstream.
    saveFileToMediaStore(activity, sourceImgPath, extension ?: "jpeg", success, failure)
}

/**
 * Inserts a pending image row under DCIM/<app name>, streams the file at targetFilePath into it,
 * then resets IS_PENDING and calls success. A null insert URI, a null output stream or any
 * exception thrown inside the try calls failure instead.
 */
fun saveFileToMediaStore(
    activity: HostActivity,
    targetFilePath: String,
    fileExtension: String,
    success: () -> Unit,
    failure: () -> Unit
) {
    val context = globalApplication
    val timestamp = System.currentTimeMillis()
    val currentTime: String = TimeFormats.fileFormat.format(Date())
    val randomNumber = TextUtil.random.nextInt(9999).toString()
    // The name is "android_", the account uid, "_", the formatted time and a random number from 0
    // to 9998, then the extension; uid 42 with extension png gives android_42_<time><n>.png.
    val displayName = TextUtil.concat(
        "android_",
        AccountManager.getInstance().uid,
        "_",
        currentTime,
        randomNumber
    ) + "." + fileExtension
    val mimeType =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension) ?: "image/*"
    val resolver = context.contentResolver
    val contentValues = ContentValues().apply {
        put(MediaStore.Images.Media.DISPLAY_NAME, displayName)
        put(MediaStore.Images.Media.MIME_TYPE, mimeType)
        put(MediaStore.Images.Media.TITLE, displayName)
        put(MediaStore.Images.Media.DATE_MODIFIED, timestamp / 1000)
        put(MediaStore.Images.Media.DATE_ADDED, timestamp / 1000)
    }
    contentValues.apply {
        put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_DCIM + "/" + LocalizedStrings.getString(R.string.app_name)
        )
        // IS_PENDING 1 keeps the new entry hidden from other apps until the copy finishes and the
        // flag is reset to 0 below.
        put(MediaStore.Images.Media.IS_PENDING, 1)
    }
    val imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
    if (imageUri == null) {
        failure.invoke()
        return
    }
    try {
        FileInputStream(File(targetFilePath)).use { input ->
            resolver.openOutputStream(imageUri)?.use { output ->
                input.copyTo(output)
            } ?: run {
                failure.invoke()
                // Because use is inline, this return leaves saveFileToMediaStore itself, so
                // neither the update nor success runs.
                return
            }
            // The values are cleared so that the update changes only IS_PENDING, which publishes
            // the finished image.
            contentValues.clear()
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(imageUri, contentValues, null, null)
            success.invoke()
        }
    } catch (e: Exception) {
        e.printStackTrace()
        failure.invoke()
    }
}
