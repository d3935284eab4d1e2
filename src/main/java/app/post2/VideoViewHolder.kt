/*
 * Binds a video post card on top of the base post binding: duration text, a fixed video badge,
 * click and long-click handlers on the cover, and the cover image. The cover source is chosen per
 * item. A thumbnail whose name ends in the default thumbnail name is replaced by a frame that
 * Glide decodes from the video. Any other thumbnail URL goes through ImageLoader, and an empty one
 * shows a bundled placeholder. Both load paths report through a ThumbReadyCallback and an
 * ItemCollector.
 */
package app.post2

import com.garrevex.phonelive.R
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.popup.MultiClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoadListener
import image.glide.ImageLoader
import app.post2.ThumbSizeCallback as ThumbReadyCallback

class VideoViewHolder(adapter: HomeAdapter, view: View) : PostViewHolder2(adapter, view) {
    val durationText: TextView = view.findViewById(R.id.durationText)
    val adapter9: HomeAdapter = adapter
    // The video's cover shows in the view the base holder finds as levelIcon.
    val coverView: ImageView get() = levelIcon
    @JvmField val imageView: ImageView = levelIcon
    /** The view a failed load fills with the placeholder (PlaceholderCallback): the cover itself. */
    @JvmField val placeholderView: ImageView = levelIcon
    init {
        // Only adapter mode 2 makes the whole item long-clickable; the cover gets its own
        // long-click listener on every bind.
        if (adapter.mode == 2) {
            view.setOnLongClickListener(ItemLongClickListener(1, this, view))
        }
    }

    override fun bind(item: PostInfoBean, position: Int, optPayload: Any?) {
        super.bind(item, position, optPayload)
        durationText.text = item.videoDuration
        // Always uses video badge
        badgeIcon.setImageResource(R.drawable.icon_badge_video)

        val imageView = coverView
        // Holders are reused, so the previous item's cover is cleared before any new load starts.
        imageView.setImageDrawable(null)

        val longClickListener = ItemLongClickAction(1, this)
        imageView.setOnLongClickListener(longClickListener)

        val clickListener = MultiClickListener(5, this, item)
        imageView.setOnClickListener(clickListener)

        if (!TextUtils.isEmpty(item.videoImage)) {
            // A default thumbnail is replaced by a frame taken from the video itself
            if (item.videoImage.endsWith("video_default_thumb.jpg")) {
                val context = adapter.context
                val videoUrl = item.videoUrl
                val readyCallback = ThumbReadyCallback(this, item, 1) // the frame arrives as a Drawable
                val errorCallback = ItemCollector(this, 0)
                if (context != null) {
                    context.applicationContext
                }
                val options = ImageLoader.factory
                // Nothing is loaded into a destroyed activity
                if (imageView.context is Activity) {
                    val activity = imageView.context as Activity
                    if (activity.isDestroyed) {
                        return
                    }
                }
                // Cancels any request still bound to this reused view so that an older load cannot
                // land on the new item.
                Glide.with(imageView.context).clear(imageView)
                // With no video URL the cover stays empty.
                if (videoUrl != null) {
                    // Glide's frame time is in microseconds, so 1000000 takes the frame at one
                    // second; RGB_565 uses two bytes per pixel instead of four.
                    Glide.with(imageView.context).asDrawable()
                        .load(videoUrl)
                        .centerCrop()
                        .frame(1000000L)
                        .skipMemoryCache(false)
                        .apply(options.options)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .listener(ImageLoadListener(2, errorCallback, readyCallback))
                        .into(imageView)
                }
            } else {
                val context = adapter.context
                val thumbnailUrl = item.videoImage
                val readyCallback = ThumbReadyCallback(this, item, 1)
                val errorCallback = ItemCollector(this, 1)
                // Errors here go to an ItemCollector built with 1, rather than the 0 used on the
                // frame path.
                ImageLoader.loadUrlWithListeners(context, thumbnailUrl, imageView, readyCallback, errorCallback)
            }
        } else {
            // Fall back to a default video placeholder if no thumbnail is available
            ImageLoader.clear(imageView)
            imageView.setImageResource(R.drawable.default_video)
        }
    }
}
