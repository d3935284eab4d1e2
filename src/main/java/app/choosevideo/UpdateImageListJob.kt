/*
 * Shows a list of image beans in the grid. The first call creates an ImageAdapter limited by
 * maxCount, registers the screen as its selection listener and installs it. Later calls replace
 * the adapter's contents in place and refresh it.
 */
package app.choosevideo

import app.adapter.ImageAdapter
import com.obrolix.common.activity.ChooseGroupImageActivity
import com.obrolix.common.bean.ChooseImageBean
import kotlinx.coroutines.CoroutineScope

suspend fun ChooseGroupImageActivity.updateImageList(dataList: MutableList<ChooseImageBean>) {
    if (imageAdapter == null) {
        // The first call hands dataList to the adapter directly, while later calls only copy its
        // items.
        val imageAdapter = ImageAdapter(context, dataList, maxCount)
        this.imageAdapter = imageAdapter
        imageAdapter.selectListener = this
        binding.imageRecycler.adapter = imageAdapter
        return
    }
    val dataList2 = imageAdapter!!.dataList
    // Clearing and then adding keeps the same list instance that the adapter already holds.
    dataList2.clear()
    dataList2.addAll(dataList)
    imageAdapter!!.notifyDataChanged()
}

/** prepareItems' grid update, as the coroutine block it launches on Dispatchers.Main. */
class UpdateImageListJob(
    private val activity: ChooseGroupImageActivity,
    private val dataList: MutableList<ChooseImageBean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.updateImageList(dataList)
}
