package app.post2

import android.widget.ImageView
import com.garrevex.phonelive.R

/**
 * Runs when a video post's cover could not be loaded: the row shows the default video picture
 * instead. Kind 0 follows a frame taken from the video, any other kind a cover image; both end
 * the same way.
 */
class ItemCollector(val holder: VideoViewHolder, val kind: Int) : () -> Any? {

    override fun invoke(): Any? {
        holder.imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.imageView.setImageResource(R.drawable.default_video)
        return Unit
    }
}
