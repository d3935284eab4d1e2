/*
 * Gathers the absolute paths of checked image items whose files still exist. On the main thread it
 * then hands them to the screen's caller and finishes the screen. If no path qualifies, it shows a
 * toast and stops. CollectCheckedImagesJob wraps this gathering as a coroutine block.
 */
package app.choosevideo

import app.media.AppUtils
import com.obrolix.common.R
import com.obrolix.common.activity.ChooseGroupImageActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ChooseGroupImageActivity.collectCheckedImages() {
    var imagePathArray: MutableList<String>? = null
    // imageAdapter must already exist (updateImageList creates it), or the !! throws.
    val itemList = imageAdapter!!.itemList
    if (!itemList.isNullOrEmpty()) {
        for (bean in itemList) {
            // Only type 1 items count. For example, three checked items where one file was deleted
            // give two paths.
            if (bean.type == 1 && bean.isChecked) {
                val imageFile = bean.imageFile
                if (imageFile != null && imageFile.exists()) {
                    // The list is created only when the first path qualifies, so null below means
                    // nothing was selected.
                    if (imagePathArray == null) {
                        imagePathArray = arrayListOf()
                    }
                    imagePathArray.add(imageFile.absolutePath)
                }
            }
        }
    }
    if (imagePathArray == null || imagePathArray.size == 0) {
        AppUtils.showToastById(R.string.error_no_selected_file)
        return
    }
    // handleSelectedImages calls finish(), so it is switched to the main thread.
    withContext(Dispatchers.Main) {
        handleSelectedImages(imagePathArray)
    }
}

/** The confirm button's work, as the coroutine block the screen launches on Dispatchers.IO. */
class CollectCheckedImagesJob(private val activity: ChooseGroupImageActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.collectCheckedImages()
}

/** Hands the chosen image paths to the screen's caller (sPool, set when it opened) and closes. */
fun ChooseGroupImageActivity.handleSelectedImages(paths: MutableList<String>) {
    // The caller receives the paths before finish() runs.
    ChooseGroupImageActivity.sPool.invoke(paths)
    finish()
}
