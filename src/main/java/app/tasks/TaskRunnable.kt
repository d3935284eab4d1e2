package app.tasks

import app.clicks.SwitchingProvider
import app.post2.ImagePostItemViewHolder
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader

/**
 * Work posted to a view, selected by [kind]; [target] is the object it works on and [payload]
 * its data.
 */
class TaskRunnable(val kind: Int, val target: Any?, val payload: Any?) : Runnable {

    override fun run() {
        when (kind) {
            // Posted by ImagePostItemViewHolder.bind once the image view is laid out: loads the
            // post's first image, unless the row was rebound to another post meanwhile; a failed
            // load shows the fallback image (SwitchingProvider 23).
            26 -> {
                val holder = target as ImagePostItemViewHolder
                val bean = payload as PostInfoBean
                val imageView = holder.imageView
                if (imageView.tag !== bean) return
                val images = bean.imageList
                if (images.isNullOrEmpty()) return
                ImageLoader.loadUrlWithListeners(imageView.context, images[0], imageView, null, SwitchingProvider(23, holder))
            }
        }
    }
}
