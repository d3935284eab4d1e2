/*
 * Feeds PostInfoBean rows from dataList into a RecyclerView, choosing among four card layouts by
 * each item's activeType. onCreateViewHolder builds a binding for the view type, either by
 * inflating a layout and looking up its views through ViewBinder or through
 * ItemImageBinding.inflate. It wraps the binding in a PostViewHolder along with a PostClickAction
 * that sends taps back to itemListener. Binding always goes through the payload overload:
 * PostViewHolder.bind fills the fields every layout shares, and only a bind without a payload goes
 * on to load the type-specific media. Text-card backgrounds come from TextBackgroundCache, keyed
 * by post id, so a post keeps the same drawable across rebinds.
 */
package app.feed

import com.obrolix.main.R
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.media.TextUtil
import app.post.PostActionHandler
import base.BaseListAdapter
import app.common.ClipboardHolder
import com.obrolix.common.bean.PostInfoBean
import com.obrolix.common.views.EllipsizeHeightTextView
import com.makeramen.roundedimageview.RoundedImageView
import image.glide.ImageLoader
import imagebinding.ItemImageBinding
import postbinding.ItemVideoBinding
import postinfo.PostInfoViewModel

import views.ViewBinder
import voicebinding.ItemVoiceBinding

class PostAdapter(callback: ClipboardHolder, viewModel: PostInfoViewModel, listener: PostActionHandler) : BaseListAdapter<PostInfoBean>(callback) {

    /**
     * Handed to every PostViewHolder, which checks its mode collection to decide whether a post is
     * shown as liked.
     */
    val viewModel : PostInfoViewModel = viewModel
    /**
     * Public so PostClickAction can forward taps to it together with this adapter.
     */
    val itemListener : PostActionHandler = listener

    /** The share grid passes the running application, which is the app's ClipboardHolder. */
    constructor(app: android.app.Application, viewModel: PostInfoViewModel, listener: PostActionHandler) :
        this(app as ClipboardHolder, viewModel, listener)

    /**
     * activeType is returned unchanged, so values other than 0 to 3 fall to the image layout in
     * the else branch of onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        val item = dataList[position]
        val type = item.activeType
        return type
    }

    /**
     * All binding happens in the payload overload below, which does not delegate here.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    }

    /**
     * Only the first payload is read, and a non-null one means a partial refresh: each branch
     * calls bind for the shared fields and returns before reloading media. Branches follow
     * holder.viewType, which the PostViewHolder constructors set and which differs from the
     * adapter view type. Adapter type 0 builds a text holder (1), types 1 and unknown build image
     * holders (0), type 2 builds a video holder (2) and type 3 builds a voice holder (3), which
     * lands in else.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {

        val singline = if(payloads.size>0) payloads.get(0) else null
        val item = dataList[position]
        // rvIndex is overwritten on every bind, so it holds the position from the latest bind.
        item.rvIndex = position

        if(position < dataList.size) {
            val holder = holder as PostViewHolder
            when (holder.viewType) {
                // Image holders show the first entry of imageList, or the placeholder drawable
                // when the list is empty.
                0 -> {
                    holder.bind(item, payload = singline)
                    if (singline != null) return

                    val binding = holder.binding as ItemImageBinding?
                    val context = binding!!.root.context

                    if (!item.imageList.isEmpty()) {
                        ImageLoader.loadUrl(context, item.imageList.get(0), binding.image)
                    } else {
                        binding.image.setImageResource(R.drawable.jzvd_empty)
                    }
                }
                // Text cards show the title when it is non-empty and fall back to the body text.
                1 -> {
                    holder.bind(item, payload = singline)
                    if (singline != null) return

                    val binding = holder.binding as ItemVideoBinding?

                    if (!TextUtils.isEmpty(item.title)) {
                        binding!!.textOrLikeCount.setText(item.title)
                    } else {
                        binding!!.textOrLikeCount.setText(item.text)
                    }

                    // Each post id gets one background, created on its first bind and reused
                    // afterwards, so a card that scrolls back keeps the same background.
                    var drawable = TextBackgroundCache.cache.get(item.id)

                    if(drawable == null){
                        val source = TextBackgroundCache.drawables[TextBackgroundCache.index]!!
                        // mutate() on a fresh instance from the constant state gives this card its
                        // own drawable, so later changes to it do not reach the source drawable or
                        // other cards built from it.
                        drawable = source.getConstantState()!!.newDrawable()?.mutate()

                        // Cycle through the background drawables
                        TextBackgroundCache.index++
                        if(TextBackgroundCache.index > TextBackgroundCache.drawables.size - 1){
                            // The index wraps after the last drawable. With three drawables, index
                            // 2 is used, becomes 3, exceeds size - 1 = 2 and resets, so new posts
                            // take backgrounds 0, 1, 2, 0 in order of first bind.
                            TextBackgroundCache.index = 0
                        }

                        // TextBackgroundCache is accessed statically, so this id-keyed cache and
                        // the index are shared by every adapter instance.
                        TextBackgroundCache.cache.put(item.id, drawable!!)
                    }

                    binding.backgroundOrAvatar.setBackground(drawable)

                }
                // Video cards put the duration string in nameOrDuration and the cover in
                // likeIconOrCover; an empty videoImage shows the placeholder.
                2 -> {
                    holder.bind(item, payload = singline)
                    if (singline != null) return

                    val binding = holder.binding as ItemVideoBinding?
                    val context = binding!!.root.context

                    binding.nameOrDuration.setText(item.getVideoDuration())

                    if(TextUtils.isEmpty(item.videoImage)){
                        binding.likeIconOrCover.setImageResource(R.drawable.jzvd_empty)
                    }else{
                        // When the thumbnail URL names the default thumbnail file, the cover is
                        // loaded from videoUrl instead.
                        if(item.videoImage.contains("video_default_thumb.jpg", false)) {
                            ImageLoader.loadUrl(context, item.videoUrl, binding.likeIconOrCover)
                        } else {
                            ImageLoader.loadUrl(context, item.videoImage, binding.likeIconOrCover)
                        }
                    }
                }
                else -> {
                    // Voice cards set only the duration. voiceDuration is multiplied by the Long
                    // 1000L, so the product is a Long (45 becomes 45000L) and cannot overflow Int.
                    holder.bind(item, payload = singline)
                    if (singline != null) return

                    val binding = holder.binding as ItemVoiceBinding?
                    binding!!.duration.setText(TextUtil.formatDuration(item.voiceDuration * 1000L))
                }
            }
        }

    }

    /**
     * Inflated layouts are bound by hand: each required view is looked up by ID and cast, and a
     * null result stops creation through missingView. Lookups whose result is not kept exist only
     * to require that view. The PostClickAction number and the holder constructor overload picked
     * decide which views serve as avatar, name, like count and like icon.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A required view missing from the layout fails with its resource name
        fun missingView(view: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each when branch assigns this val exactly once, and the compiler checks that every
        // branch does.
        val holder: PostViewHolder

        when(viewType){
            0 -> {
                val view = inflater.inflate(2131558753, parent, false)
                val background = ViewBinder.findView(view, 2131362198) as View? ?: missingView(view, 2131362198)
                val avatar = ViewBinder.findView(view, 2131362530) as com.makeramen.roundedimageview.RoundedImageView? ?: missingView(view, 2131362530)
                val likeIcon = ViewBinder.findView(view, 2131362532) as AppCompatImageView? ?: missingView(view, 2131362532)
                ViewBinder.findView(view, 2131362574) as AppCompatImageView? ?: missingView(view, 2131362574)
                ViewBinder.findView(view, 2131362936) as AppCompatImageView? ?: missingView(view, 2131362936)
                val text = ViewBinder.findView(view, 2131363050) as EllipsizeHeightTextView? ?: missingView(view, 2131363050)
                val likeCount = ViewBinder.findView(view, 2131363087) as AppCompatTextView? ?: missingView(view, 2131363087)
                val nickname = ViewBinder.findView(view, 2131363095) as AppCompatTextView? ?: missingView(view, 2131363095)
                val binding = ItemVideoBinding(view as ConstraintLayout, background, avatar, likeIcon, text, likeCount, nickname, 1)

                // Same ItemVideoBinding class as the video layout, but the three-argument
                // constructor treats it as a text card and sets viewType 1.
                holder = PostViewHolder(binding, viewModel, PostClickAction(this, 3))
            }
            1 -> {
                // ItemImageBinding inflates and checks its own layout, so no lookups happen here.
                val binding = ItemImageBinding.inflate(inflater, parent)

                holder = PostViewHolder(binding, viewModel, PostClickAction(this, 0))
            }
            2 -> {
                val view = inflater.inflate(2131558754, parent, false)
                val avatar = ViewBinder.findView(view, 2131362530) as com.makeramen.roundedimageview.RoundedImageView? ?: missingView(view, 2131362530)
                val likeIcon = ViewBinder.findView(view, 2131362532) as AppCompatImageView? ?: missingView(view, 2131362532)
                ViewBinder.findView(view, 2131362553) as AppCompatImageView? ?: missingView(view, 2131362553)
                ViewBinder.findView(view, 2131362574) as AppCompatImageView? ?: missingView(view, 2131362574)
                ViewBinder.findView(view, 2131362936) as AppCompatImageView? ?: missingView(view, 2131362936)
                val cover = ViewBinder.findView(view, 2131362988) as RoundedImageView? ?: missingView(view, 2131362988)
                val likeCount = ViewBinder.findView(view, 2131363087) as AppCompatTextView? ?: missingView(view, 2131363087)
                val nickname = ViewBinder.findView(view, 2131363095) as AppCompatTextView? ?: missingView(view, 2131363095)
                val duration = ViewBinder.findView(view, 2131363175) as AppCompatTextView? ?: missingView(view, 2131363175)
                val binding = ItemVideoBinding(view as ConstraintLayout, avatar, likeIcon, cover, likeCount, nickname, duration, 2)

                // The trailing 0 is taken as a Byte and only selects the video-layout constructor,
                // which maps the binding's fields differently and sets viewType 2.
                holder = PostViewHolder(binding, viewModel, PostClickAction(this, 2), 0)
            }
            3 -> {
                val view = inflater.inflate(2131558755, parent, false)
                val avatar = ViewBinder.findView(view, 2131362530) as com.makeramen.roundedimageview.RoundedImageView? ?: missingView(view, 2131362530)
                val likeIcon = ViewBinder.findView(view, 2131362532) as AppCompatImageView? ?: missingView(view, 2131362532)
                ViewBinder.findView(view, 2131362574) as AppCompatImageView? ?: missingView(view, 2131362574)
                ViewBinder.findView(view, 2131362936) as AppCompatImageView? ?: missingView(view, 2131362936)
                val likeCount = ViewBinder.findView(view, 2131363087) as AppCompatTextView? ?: missingView(view, 2131363087)
                val nickname = ViewBinder.findView(view, 2131363095) as AppCompatTextView? ?: missingView(view, 2131363095)
                val duration = ViewBinder.findView(view, 2131363137) as AppCompatTextView? ?: missingView(view, 2131363137)
                // This FrameLayout is required to be present but is not kept.
                ViewBinder.findView(view, 2131363199) as FrameLayout? ?: missingView(view, 2131363199)
                val binding = ItemVoiceBinding(view as ConstraintLayout, avatar, likeIcon, likeCount, nickname, duration, 2)

                holder = PostViewHolder(binding, viewModel, PostClickAction(this, 1))
            }
            else -> {
                // Unknown view types fall back to the image layout, so an unexpected activeType
                // still gets a holder.
                val binding = ItemImageBinding.inflate(inflater, parent)

                holder = PostViewHolder(binding, viewModel, PostClickAction(this, 4))
            }
        }
        return holder
    }
}
