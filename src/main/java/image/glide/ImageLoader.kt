/*
 * Loads images into ImageViews with Glide from drawable resource ids, Uris, Files and strings.
 * Every loader follows the same path: it returns early when the view's Activity is destroyed (and,
 * for most, when the view is null), clears the request still bound to the view, then builds a new
 * request and ends it with into(view). Resource, Uri and File loads start from Glide.with, while
 * string loads start from factory.buildRequest, which takes the view's context, the string and two
 * optional callbacks. All loads merge factory.options and ask for RGB_565 decoding, and some post
 * the load to the view so it runs after layout.
 */
package image.glide

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import binding.ButtonItemBinding
import blur.FastBlurTransformation
import callback.Callback
import callback.VoidCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import java.io.File

object ImageLoader {

    @JvmField
    val factory = ButtonItemBinding()

    @JvmStatic
    fun clear(target: ImageView?) {
        // Glide.with rejects a destroyed Activity by throwing, so a view whose Activity is gone is
        // skipped without any call to Glide.
        if (target == null || target.context is Activity && (target.context as Activity).isDestroyed) {
            return
        }
        Glide.with(target.context).clear(target)
    }

    @JvmStatic
    fun loadResource(context: Context?, id: Int, holder: AppCompatImageView) {
        val appContext = context?.applicationContext
        val local = factory

        // holder is non-null here, so only the destroyed-Activity case is checked.
        if (holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        // Cancels the view's current request and frees what it holds before the new one is
        // attached.
        Glide.with(holder.context).clear(holder)
        // placeholder, error and format come after apply(options), so they win over the same
        // settings in options.
        Glide.with(holder.context)
            .asDrawable()
            .load(id)
            .apply(local.options)
            .skipMemoryCache(false)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    @JvmStatic
    fun loadUri(context: Context?, uri: Uri?, holder: ImageView?) {
        // TODO: check real need of applicationContext
        val appContext = context?.applicationContext
        val local = factory

        // A null view or a destroyed Activity ends the call with nothing loaded and nothing
        // cleared.
        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        Glide.with(holder.context)
            .asDrawable()
            .load(uri)
            .apply(local.options)
            .skipMemoryCache(false)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    @JvmStatic
    fun loadFile(context: Context?, file: File?, holder: ImageView?) {
        val appContext = context?.applicationContext
        val local = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        Glide.with(holder.context)
            .asDrawable()
            .load(file)
            .apply(local.options)
            .skipMemoryCache(false)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    /** [loadUrl] under the name the post info panel calls. */
    @JvmStatic
    fun load(context: Context?, url: String?, holder: ImageView?) = loadUrl(context, url, holder)

    @JvmStatic
    fun loadUrl(context: Context?, category: String?, holder: ImageView?) {
        val appContext = context?.applicationContext
        val local = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        // The clear above has already run, so a null string leaves the view empty rather than
        // showing the placeholder or error drawable.
        if (category == null) return
        // The request comes from the factory, not from Glide.with. No callbacks are passed for a
        // plain load.
        local.buildRequest(holder.context, category, null, null)
            .load(category)
            .skipMemoryCache(false)
            .apply(local.options)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    /**
     * Sets no placeholder or error of its own, so the view shows only what options or the built
     * request supply.
     */
    @JvmStatic
    fun loadUrlWithListeners(
        context: Context?,
        category: String?,
        holder: ImageView?,
        loading: Callback?,
        loaded: VoidCallback?
    ) {
        val appContext = context?.applicationContext
        val local = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        if (category == null) return
        // The loading and loaded callbacks are handed to the factory with the request. When they
        // fire is decided there.
        local.buildRequest(holder.context, category, loading, loaded)
            .load(category)
            .skipMemoryCache(false)
            .apply(local.options)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    /**
     * Matches loadUrl except for the placeholder and error resource ids.
     */
    @JvmStatic
    fun loadUrlWithFallback(context: Context?, category: String?, holder: ImageView?) {
        val appContext = context?.applicationContext
        val local = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        if (category == null) return
        local.buildRequest(holder.context, category, null, null)
            .load(category)
            .skipMemoryCache(false)
            .apply(local.options)
            .placeholder(2131231440)
            .error(2131231438)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    /**
     * url is non-null, so there is no null return here. resize caps the decoded size on both axes.
     */
    @JvmStatic
    fun loadUrlResized(context: Context?, url: String, resize: Int, holder: ImageView?) {
        val appContext = context?.applicationContext
        val local = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        // The request is built now, but load and into run only when the posted Runnable runs.
        val request = local.buildRequest(holder.context, url, null, null)

        // A posted Runnable runs after the pending layout pass, so measuredWidth and
        // measuredHeight are set by then. Before the first layout they are 0.
        holder.post(object : Runnable {
            override fun run() {
                // Each side is the smaller of resize and the measured size. For example, resize
                // 300 on a 200x500 view gives override(200, 300).
                val w = resize.coerceAtMost(holder.measuredWidth)
                val h = resize.coerceAtMost(holder.measuredHeight)
                // An unmeasured view gives 0 on a side, and override would then ask for an empty
                // size, so that case takes the branch without override.
                if (w > 0 && h > 0) {
                    request.load(url)
                        .override(w, h)
                        .skipMemoryCache(false)
                        .apply(local.options)
                        .placeholder(2131231439)
                        .error(2131231437)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(holder)
                } else {
                    // Without override, Glide sizes the image from the view's own layout.
                    request.load(url)
                        .skipMemoryCache(false)
                        .apply(local.options)
                        .placeholder(2131231439)
                        .error(2131231437)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .into(holder)
                }
            }
        })
    }

    @JvmStatic
    fun loadUrlPosted(context: Context?, link: String?, holder: ImageView?) {
        val appContext = context?.applicationContext
        val local = factory

        // Unlike loadUrlResized, this loader returns on a null link after clearing.
        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        if (link == null) return
        val request = local.buildRequest(holder.context, link, null, null)
        // The load is posted so it starts after the view's pending layout, as in loadUrlResized,
        // but with no size override.
        holder.post(object : Runnable {
            override fun run() {
                request.load(link)
                    .skipMemoryCache(false)
                    .apply(local.options)
                    .placeholder(2131231439)
                    .error(2131231437)
                    .format(DecodeFormat.PREFER_RGB_565)
                    .into(holder)
            }
        })
    }

    @JvmStatic
    fun loadRoundedUrl(context: Context?, category: String?, holder: ImageView?, corner: Float) {
        val appContext = context?.applicationContext
        val local = factory

        // This loader also checks for a null view context before the destroyed-Activity check.
        if (holder == null || holder.context == null ||
            holder.context is Activity && (holder.context as Activity).isDestroyed
        ) {
            return
        }
        Glide.with(holder.context).clear(holder)
        // five identical transformation instances, applied in sequence
        val transformations = Array(5) { FastBlurTransformation(corner.toInt()) }

        // The transformations are built even when category is null and the call returns here.
        if (category == null) return
        // transform runs after apply(options), so the five transformations are set last in the
        // chain.
        local.buildRequest(holder.context, category, null, null)
            .load(category)
            .apply(local.options)
            .transform(*transformations)
            .skipMemoryCache(false)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    @JvmStatic
    fun loadBitmapUrl(context: Context?, url: String?, holder: AppCompatImageView) {
        val appContext = context?.applicationContext
        val local = factory

        // holder is non-null, and url is checked only after the clear below.
        if (holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        if (url == null) return
        // centerCrop comes before apply(options), while the other settings follow it.
        local.buildRequest(holder.context, url, null, null)
            .load(url)
            .centerCrop()
            .skipMemoryCache(false)
            .apply(local.options)
            .placeholder(2131231439)
            .error(2131231437)
            .format(DecodeFormat.PREFER_RGB_565)
            .into(holder)
    }

    /**
     * Posts the load like loadUrlPosted but sets no placeholder, error or decode format, so only
     * options and the built request shape the load.
     */
    @JvmStatic
    fun loadUrlDeferred(context: Context?, link: String?, holder: ImageView?) {
        val appContext = context?.applicationContext
        val glideImageLoader = factory

        if (holder == null || holder.context is Activity && (holder.context as Activity).isDestroyed) {
            return
        }
        Glide.with(holder.context).clear(holder)
        if (link == null) return
        val request = glideImageLoader.buildRequest(holder.context, link, null, null)
        holder.post(object : Runnable {
            override fun run() {
                request.load(link)
                    .skipMemoryCache(false)
                    .apply(glideImageLoader.options)
                    .into(holder)
            }
        })
    }

    /** [loadUrl] under the name the post gallery row uses. */
    @JvmStatic
    fun display(context: Context?, url: String?, holder: ImageView?) = loadUrl(context, url, holder)
}
