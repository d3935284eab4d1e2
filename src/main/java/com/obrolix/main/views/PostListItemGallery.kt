/*
 * Shows a post's images in a feed row with up to three image views and hides the views it does not
 * need. A tap on image view 1, 2 or 3 reaches itemClickListener as index 0, 1 or 2 through
 * PostGalleryClickListener. setImages queues each load on its view. clearImages releases the
 * images when the row is reused. The companion helpers load a single index directly through
 * ImageLoader.loadUrl.
 */
package com.obrolix.main.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import binding.PostListItemGalleryBinding
import app.feed2.PostGalleryClickListener
import image.glide.ImageLoader

class PostListItemGallery(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs, 0) {
    /**
     * Inflated on first use, which happens in init, where the root is added as the only child.
     */
    private val binding by lazy { PostListItemGalleryBinding.inflate(LayoutInflater.from(context)) }
    @JvmField var itemClickListener: ((Int) -> Unit)? = null

    init {
        val v = binding.root
        addView(v)

        // The second argument is the index that this view's tap reports.
        binding.image1.setOnClickListener(PostGalleryClickListener(this, 0))
        binding.image2.setOnClickListener(PostGalleryClickListener(this, 1))
        binding.image3.setOnClickListener(PostGalleryClickListener(this, 2))
    }

    /**
     * Call before binding a new post so that old images do not linger in a reused row.
     */
    fun clearImages() {
        ImageLoader.clear(binding.image1)
        ImageLoader.clear(binding.image2)
        ImageLoader.clear(binding.image3)
    }

    fun setImages(images: List<*>) {
        // An empty list returns early and leaves the previous visibility and images unchanged.
        if (images.isEmpty()) {
            return
        }

        // Only the first three entries are shown. For example, 5 URLs put URLs 0, 1 and 2 into
        // image1, image2 and image3.
        if (images.size >= 3) {
            binding.image1.visibility = VISIBLE
            binding.image2.visibility = VISIBLE
            binding.image3.visibility = VISIBLE

            // Each load is posted to run after the view's pending work. Each entry must be a
            // String, or the cast throws.
            binding.image1.post { ImageLoader.display(context, images[0] as String, binding.image1) }
            binding.image2.post { ImageLoader.display(context, images[1] as String, binding.image2) }
            binding.image3.post { ImageLoader.display(context, images[2] as String, binding.image3) }
        } else if (images.size == 2) {
            binding.image1.visibility = VISIBLE
            binding.image2.visibility = VISIBLE
            binding.image3.visibility = GONE

            binding.image1.post { ImageLoader.display(context, images[0] as String, binding.image1) }
            binding.image2.post { ImageLoader.display(context, images[1] as String, binding.image2) }
        } else {
            binding.image1.visibility = VISIBLE
            binding.image2.visibility = GONE
            binding.image3.visibility = GONE

            binding.image1.post { ImageLoader.display(context, images[0] as String, binding.image1) }
        }
    }

    fun setOnClickItem(onClickItem: (Int) -> Unit) {
        itemClickListener = onClickItem
    }

    /** The form GalleryPostViewHolder passes (ActionHandler kind 10, an (Any?) -> Any? callback). */
    fun setOnClickItem(onClickItem: app.dispatch4.ActionHandler) {
        // Adapts an ActionHandler to the (Int) -> Unit form by passing the tapped index to its
        // invoke.
        itemClickListener = { onClickItem.invoke(it) }
    }

    companion object {
        /** The image index a tap reports when none is given. */
        const val DEFAULT_POSITION = 0

        /** Shows images[index] in the index-th image view (PostGalleryTask's posted loads). */
        private fun show(gallery: PostListItemGallery, images: List<*>, index: Int) {
            // Any index above 1 maps to image3, but images[index] is still read for that same
            // index.
            val view = when (index) {
                0 -> gallery.binding.image1
                1 -> gallery.binding.image2
                else -> gallery.binding.image3
            }
            ImageLoader.loadUrl(gallery.context, images[index] as String, view)
        }

        @JvmStatic
        fun loadLeftImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 0)

        @JvmStatic
        fun refreshLeftImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 0)

        @JvmStatic
        fun reloadLeftImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 0)

        @JvmStatic
        fun loadMiddleImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 1)

        @JvmStatic
        fun reloadMiddleImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 1)

        @JvmStatic
        fun loadRightImage(gallery: PostListItemGallery, images: List<*>) = show(gallery, images, 2)
    }
}
