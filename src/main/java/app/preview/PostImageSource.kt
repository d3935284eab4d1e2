package app.preview

import android.widget.ImageView
import app.dialogs.ImagePreviewDialog
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader

/**
 * Pages of the image preview of a post: page i shows the post's i-th image (kind 10 = the image
 * and gallery post rows of the feed).
 */
class PostImageSource(val kind: Int, val post: PostInfoBean) : ImagePreviewDialog.PageListener {
    override fun loadImage(imageView: ImageView, position: Int) {
        ImageLoader.loadUrl(imageView.context, post.imageList[position], imageView)
    }
}
