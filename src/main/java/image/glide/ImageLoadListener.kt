package image.glide

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Image load outcome chosen by kind. Kind 0 (a ready callback): first (a () -> Any?) runs once the
 * image is shown. As a Glide listener: first runs when loading fails and second when the image is
 * ready (given the image if it takes one).
 */
class ImageLoadListener(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any? = null,
) : (Any?) -> Any?, RequestListener<Drawable> {

    override fun invoke(resource: Any?): Any? {
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            (first as? () -> Any?)?.invoke()
        }
        return Unit
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        @Suppress("UNCHECKED_CAST")
        (first as? () -> Any?)?.invoke()
        return false
    }

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        @Suppress("UNCHECKED_CAST")
        when (val ready = second) {
            is Function1<*, *> -> (ready as (Any?) -> Any?).invoke(resource)
            is Function0<*> -> ready.invoke()
        }
        return false
    }
}
