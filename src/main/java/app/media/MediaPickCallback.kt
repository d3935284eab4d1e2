package app.media

import android.content.Intent
import android.media.MediaMetadataRetriever
import androidx.fragment.app.FragmentActivity
import java.io.File
import java.io.FileOutputStream

/**
 * Result of the system media picker (pickImage, pickVideo in AppUtils.kt). The picked item is
 * copied into the app's cache, named by the md5 of its uri; kind 2 (image) hands the callback a
 * list with that path, kind 3 (video) hands the path and the duration in ms.
 */
class MediaPickCallback(
    val activity: FragmentActivity,
    val callback: Any,
    val kind: Int
) : ActivityResultCallback() {

    override fun onActivityResult(intent: Intent) {
        val uri = intent.data ?: return
        val dir = File(activity.cacheDir, if (kind == 3) "pick_video" else "pick_image")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        val outFile = File(dir, md5(uri.toString()) + if (kind == 3) ".mp4" else ".png")
        // An empty file counts as missing, so a copy that failed earlier is retried.
        if (!outFile.exists() || outFile.length() <= 0) {
            try {
                activity.contentResolver.openInputStream(uri)?.use { input ->
                    FileOutputStream(outFile).use { output -> input.copyTo(output) }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (!outFile.exists() || outFile.length() <= 0) {
            onError()
            return
        }
        if (kind == 3) {
            var duration = 0L
            try {
                val retriever = MediaMetadataRetriever()
                retriever.setDataSource(outFile.absolutePath)
                duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull() ?: 0L
                retriever.release()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            @Suppress("UNCHECKED_CAST")
            (callback as (Any, Any) -> Any?).invoke(outFile.absolutePath, duration)
        } else {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(arrayListOf(outFile.absolutePath))
        }
    }

    override fun onError() {
        if (kind != 3) {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(ArrayList<String>())
        }
    }
}
