package app.task

import android.graphics.Bitmap
import app.feed.video.GroupMemberListener
import com.ss.ttvideoengine.TTVideoEngine
import java.io.File
import java.io.FileOutputStream

/**
 * The first frame read from [engine] (kind 22): saved as a JPEG in the app's cache and recorded
 * as the snapshot path of the [page]'s media, so it is taken only once.
 */
class SnapshotCallback(
    private val kind: Int,
    private val engine: TTVideoEngine,
    private val page: GroupMemberListener,
) : TTVideoEngine.SnapshotListener {

    override fun onSnapShot(bitmap: Bitmap?) {
        if (bitmap == null) {
            return
        }
        val media = page.mediaInfo ?: return
        val context = page.context ?: return
        val file = File(context.cacheDir, "snapshot_" + System.currentTimeMillis() + ".jpg")
        try {
            FileOutputStream(file).use { out -> bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out) }
            media.snapshotPath = file.absolutePath
        } catch (e: Exception) {
            file.delete()
        }
    }
}
