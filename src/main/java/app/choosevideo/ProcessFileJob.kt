package app.choosevideo

import com.obrolix.common.activity.ChooseGroupImageActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun File.processFile(activity: ChooseGroupImageActivity) {
    // The scan is started on the main thread whatever dispatcher the caller uses.
    withContext(Dispatchers.Main) {
        this@processFile.scanFile(activity)
    }
}
