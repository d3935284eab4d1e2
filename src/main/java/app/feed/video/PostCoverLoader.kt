/*
 * Loads the post's video cover into the fragment's cover image view through the shared ImageLoader
 * request builder, with placeholder and error drawables and RGB_565 decoding. A
 * PlayerActionCallback built with 9 is wrapped in the image load listener.
 */
package app.feed.video

import android.app.Activity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import image.glide.ImageLoadListener
import image.glide.ImageLoader

internal fun loadPostCover(fragment: VideoDetailFragment) {
    // Returns quietly when there is no post wrap, no post bean, or a null or empty videoImage, so
    // no request is ever built without a URL.
    val postWrap = fragment.postWrap ?: return
    val postBean = postWrap.postBean ?: return
    val videoImage = postBean.videoImage
    if (videoImage == null || videoImage.length <= 0) return

    val listener = PlayerActionCallback(fragment, 9)
    fragment.context?.applicationContext
    val view = fragment.binding.coverImage
    // Glide must not start a load for a destroyed activity
    if (view.context is Activity) {
        val activity = view.context as Activity
        if (activity.isDestroyed) return
    }
    // Clearing first cancels any earlier request on this view, so an older cover cannot arrive
    // after the new one.
    Glide.with(view.context).clear(view)
    ImageLoader.factory.buildRequest(
        view.context,
        videoImage,
        ImageLoadListener(0, listener),
        null,
    ).load(videoImage)
        .skipMemoryCache(false)
        .apply(ImageLoader.factory.options)
        .placeholder(2131231439)
        .error(2131231437)
        .format(DecodeFormat.PREFER_RGB_565)
        .into(view)
}
