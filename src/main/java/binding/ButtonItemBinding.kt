package binding

import android.content.Context
import android.graphics.drawable.Drawable
import callback.Callback
import callback.VoidCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target

/**
 * The Glide settings shared by ImageLoader's loads: common request options and a request that
 * reports when its image is ready or failed.
 */
class ButtonItemBinding {
    /** Keeps both the downloaded data and the decoded image on disk. */
    val options: RequestOptions = RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)

    /** The disk cache setting of [options]. */
    val diskStrategy: DiskCacheStrategy get() = options.diskCacheStrategy

    /**
     * A drawable request for [url]; [ready] gets the drawable once shown, [failed] runs when it
     * could not be loaded. Either may be null.
     */
    fun buildRequest(context: Context, url: String, ready: Callback?, failed: VoidCallback?): RequestBuilder<Drawable> {
        val request = Glide.with(context).asDrawable().load(url)
        if (ready == null && failed == null) return request
        return request.listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                failed?.invoke()
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                ready?.invoke(resource)
                return false
            }
        })
    }
}
