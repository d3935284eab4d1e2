/*
 * Binds a video post into an image-and-text item. The base class fills the shared post fields
 * first. arrowImage then gets a click handler and shows one of three covers: a fixed drawable, the
 * videoUrl, or the videoImage.
 */
package app.post2

import android.text.TextUtils
import app.binding.ItemImageTextBinding
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader

class VideoPostViewHolder(val binding: ItemImageTextBinding) : BasePostViewHolder(binding.shadowLayout,binding.subtitleText,binding.avatarImage,binding.contentText,binding.tagLayout,binding.iconImage,binding.titleText) {

    override fun bind(post: PostInfoBean) {
        super.bind(post)
        val v = binding
        // The listener is set again on every bind and replaces the previous one.
        v.arrowImage.setOnClickListener { clickAction() }
        val context = v.shadowLayout.context
        if(TextUtils.isEmpty(post.videoImage)){
            // Any earlier load on the view is cleared before the fixed drawable is set.
            ImageLoader.clear(v.arrowImage)
            v.arrowImage.setImageResource(2131231437)
        }else{
            val url = post.videoImage
            // A videoImage containing "video_default_thumb.jpg" is skipped, and the frame is
            // loaded from videoUrl instead.
            if(url.contains("video_default_thumb.jpg",false)){
                ImageLoader.loadUrl(context,post.videoUrl,v.arrowImage)
            }else{
                ImageLoader.loadUrl(context,post.videoImage,v.arrowImage)
            }
        }
    }
}
