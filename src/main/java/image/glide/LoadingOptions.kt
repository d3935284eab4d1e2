package image.glide

import com.bumptech.glide.Registry

/**
 * Glide settings the Application installs at start.
 */
object LoadingOptions {
    /** Decoder bucket order: animations and GIFs before still bitmaps (Glide's own order). */
    @JvmField
    val options: List<String> = listOf(
        Registry.BUCKET_ANIMATION,
        Registry.BUCKET_GIF,
        Registry.BUCKET_BITMAP,
        Registry.BUCKET_BITMAP_DRAWABLE
    )

    /** Kept for the process and handed to the message handler's callback at start. */
    @JvmField
    val dnsCacheWarmer: Any = Any()
}
