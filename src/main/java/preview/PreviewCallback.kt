package preview

import android.widget.ImageView
import app.dialogs.ImagePreviewDialog
import action.PostImageClickListener
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.bean.ActiveImageBean
import image.glide.ImageLoader
import java.io.File

/**
 * Pages of the image preview of the post being written ([kind] 10): page i shows [files][i];
 * deleting a page drops that image from the image row of [listener]'s create-post screen.
 */
class PreviewCallback(val kind: Int, val listener: PostImageClickListener, val files: List<*>) : ImagePreviewDialog.PageListener {
    override fun loadImage(imageView: ImageView, position: Int) {
        ImageLoader.loadFile(imageView.context, files[position] as File?, imageView)
    }

    override fun onDelete(position: Int) {
        val file = files.getOrNull(position) ?: return
        val adapter = (listener.host as CreatePostActivity).imageAdapter ?: return
        val index = adapter.imageBeans.indexOfFirst { (it as ActiveImageBean).imageFile == file }
        if (index >= 0) {
            adapter.imageBeans.removeAt(index)
            adapter.updateIndexes()
            adapter.notifyDataSetChanged()
        }
    }
}
