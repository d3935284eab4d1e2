package app.post2

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.binding.ItemImageTextBinding
import app.binding.ItemTopImageTextBinding
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader

/**
 * A post card of the recommendation list (MixedListAdapter mode 1) other than a video: [kind] 0 an
 * image post (its first picture as the cover), 1 a text post (no cover), 2 a voice post (the
 * author's avatar as the cover, with the image on top shown).
 */
class CompactPostHolder private constructor(
    val binding: ViewBinding,
    val kind: Int,
    val imageView: ImageView,
    val topImage: ImageView?,
    root: View,
    titleView: TextView,
    avatarView: ImageView,
    nameView: TextView,
    likeArea: View,
    likeIcon: ImageView,
    likeCountView: TextView
) : BasePostViewHolder(root, titleView, avatarView, nameView, likeArea, likeIcon, likeCountView) {

    /** Image (flag 0) or text (flag 1) card; the views are placed as in VideoPostViewHolder. */
    constructor(binding: ItemImageTextBinding, flag: Int) : this(
        binding, flag, binding.arrowImage, null, binding.shadowLayout, binding.subtitleText,
        binding.avatarImage, binding.contentText, binding.tagLayout, binding.iconImage, binding.titleText
    )

    /** Voice card. */
    constructor(binding: ItemTopImageTextBinding) : this(
        binding, 2, binding.arrowImage, binding.topImage, binding.shadowLayout, binding.subtitleText,
        binding.avatarImage, binding.contentText, binding.tagLayout, binding.iconImage, binding.titleText
    )

    override fun bind(post: PostInfoBean) {
        super.bind(post)
        val context = imageView.context
        when (kind) {
            0 -> {
                imageView.visibility = View.VISIBLE
                val first = post.imageList?.firstOrNull()
                if (first.isNullOrEmpty()) {
                    ImageLoader.clear(imageView)
                    imageView.setImageResource(2131231437)
                } else {
                    ImageLoader.loadUrl(context, first, imageView)
                }
            }
            1 -> imageView.visibility = View.GONE
            else -> {
                imageView.visibility = View.VISIBLE
                topImage?.visibility = View.VISIBLE
                ImageLoader.loadUrl(context, post.userBean.avatar, imageView)
            }
        }
    }
}
