package preview

import android.widget.ImageView
import app.dialogs.ImagePreviewDialog
import action.PostImageClickListener
import app.post2.PostImageAdapter
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.bean.ActiveImageBean
import image.glide.ImageLoader
import java.io.File

/**
 * Pages of the image preview of the post being written ([kind] 10): page i shows [files][i];
 * deleting a page drops that image from [adapter], the create-post screen's image row.
 */
class PreviewCallback(val kind: Int, val adapter: PostImageAdapter, val files: List<*>) : ImagePreviewDialog.PageListener {
    /** From the create-post screen's tile listener: the strip of its host screen. */
    constructor(kind: Int, listener: PostImageClickListener, files: List<*>) :
        this(kind, (listener.host as CreatePostActivity).imageAdapter!!, files)

    override fun loadImage(imageView: ImageView, position: Int) {
        ImageLoader.loadFile(imageView.context, files[position] as File?, imageView)
    }

    override fun onDelete(position: Int) {
        val file = files.getOrNull(position) ?: return
        val index = adapter.imageBeans.indexOfFirst { (it as ActiveImageBean).imageFile == file }
        if (index >= 0) {
            adapter.imageBeans.removeAt(index)
            adapter.updateIndexes()
            adapter.notifyDataSetChanged()
        }
    }
}
