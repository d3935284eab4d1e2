/*
 * Backs four kinds of post card with one holder class, and the constructor that is called decides
 * the kind. Each constructor records a viewType and keeps its binding, or the more callback, in
 * source; bind switches on viewType and casts source back. The image, text and video variants hand
 * their layout's root, shadow, rounded image and title views to BasePostViewHolder. The "more"
 * variant hands it freshly built views, and its only behaviour is the click on its layout.
 */
package app.post2

import app.post2.BasePostViewHolder as PostCardHolder
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.text.TextUtils
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.emoji2.widget.EmojiTextView
import app.common.ContentBinding
import app.layouts.MoreItemBinding
import app.more.MoreClickCallback
import app.voice.ItemVoiceBinding
import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.views.EllipsizeHeightTextView
import image.glide.ImageLoader

class PostContentViewHolder : PostCardHolder {
    // 0: image post, 1: "more" item, 2: text post, 3: video post
    val viewType: Int
    /**
     * Holds a ContentBinding for types 0 and 2, an ItemVoiceBinding for 3 and the
     * MoreClickCallback for 1. bind casts it by viewType, so the two must stay in step.
     */
    val source: Any

    constructor(binding: ContentBinding) : super(
        binding.rootLayout as LinearLayoutCompat,
        binding.shadowLayout as ShadowLayout,
        binding.roundImage as RoundedImageView,
        binding.titleView as EmojiTextView
    ) {
        viewType = 0
        source = binding
    }

    constructor(binding: ItemVoiceBinding) : super(
        binding.rootLayout as LinearLayoutCompat,
        binding.shadowLayout as ShadowLayout,
        binding.roundImage as RoundedImageView,
        binding.titleView as EmojiTextView
    ) {
        viewType = 3
        source = binding
    }

    /**
     * Only the extra Byte parameter selects this text-post constructor; its value is never read.
     */
    constructor(binding: ContentBinding, variant: Byte) : super(
        binding.rootLayout as LinearLayoutCompat,
        binding.shadowLayout as ShadowLayout,
        binding.roundImage as RoundedImageView,
        binding.titleView as EmojiTextView
    ) {
        viewType = 2
        source = binding
    }

    constructor(binding: MoreItemBinding, onClickMore: MoreClickCallback) : super(
        binding.layout as FrameLayout,
        View((binding.layout as FrameLayout).context),
        ImageView((binding.layout as FrameLayout).context),
        TextView((binding.layout as FrameLayout).context)
    ) {
        viewType = 1
        source = onClickMore
        (binding.layout as FrameLayout).setOnClickListener { onClickMore.onClickMore() }
    }

    override fun bind(bean: PostInfoBean) {
        when (viewType) {
            0 -> {
                super.bind(bean)
                val binding = source as ContentBinding
                val ctx = (binding.rootLayout as LinearLayoutCompat).context
                val imageList = bean.imageList
                val cover = binding.contentView as AppCompatImageView
                // The first image becomes the cover, and an empty image list gets a fixed drawable
                // resource.
                if(!imageList.isEmpty()){
                    ImageLoader.loadUrl(ctx,bean.imageList[0],cover)
                }else{
                    cover.setImageResource(2131231437)
                }
            }
            2 -> {
                super.bind(bean)
                val binding = source as ContentBinding
                // The title takes priority over the text. For example, title "A" with text "B"
                // shows "A", an empty title with "B" shows "B", and both empty clear the view.
                if(TextUtils.isEmpty(bean.text) && TextUtils.isEmpty(bean.title)){
                    (binding.contentView as EllipsizeHeightTextView).text = ""
                }else if(!TextUtils.isEmpty(bean.title)){
                    (binding.contentView as EllipsizeHeightTextView).text = bean.title
                }else{
                    (binding.contentView as EllipsizeHeightTextView).text = bean.text
                }
            }
            3 -> {
                super.bind(bean)
                val binding = source as ItemVoiceBinding
                val ctx = (binding.rootLayout as LinearLayoutCompat).context
                (binding.durationText as AppCompatTextView).text = bean.videoDuration
                val cover = binding.coverImage as AppCompatImageView
                if(TextUtils.isEmpty(bean.videoImage)){
                    cover.setImageResource(2131231437)
                }else{
                    val videoImage = bean.videoImage
                    // When videoImage contains "video_default_thumb.jpg" (matched
                    // case-sensitively, since ignoreCase is false), the cover is loaded from
                    // videoUrl instead of from that image.
                    if(videoImage.contains("video_default_thumb.jpg",false)){
                        ImageLoader.loadUrl(ctx,bean.videoUrl,cover)
                    }else{
                        ImageLoader.loadUrl(ctx,bean.videoImage,cover)
                    }
                }
            }
            else -> super.bind(bean)
        }
    }
}
