package app.choosevideo

import com.obrolix.common.activity.ChooseGroupImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.media.MediaScannerConnection
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import java.io.File

suspend fun File.processFile(activity: ChooseGroupImageActivity) {
    // The scan is started on the main thread whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        this@processFile.scanFile(activity)
    }
}

/**
 * Has the media scanner index this file (a photo just taken), then reloads the picker's albums so
 * it shows up.
 */
fun File.scanFile(activity: ChooseGroupImageActivity) {
    MediaScannerConnection.scanFile(activity, arrayOf(absolutePath), null) { _, _ ->
        activity.lifecycleScope.launch(Dispatchers.IO, block = LoadImageGroupsJob(activity))
    }
}
