/*
 * Holds one feed card and binds the parts every post layout shares: the click handler, avatar,
 * nickname, like count and liked icon. The primary constructor takes those views directly. The
 * binding-based constructors choose which binding field plays each role and set viewType, which
 * PostAdapter.onBindViewHolder later reads to pick the type-specific binding and cast binding
 * back.
 */
package app.feed

import com.obrolix.main.R
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader
import imagebinding.ItemImageBinding
import postbinding.ItemVideoBinding
import postinfo.PostInfoViewModel
import voicebinding.ItemVoiceBinding

class PostViewHolder : RecyclerView.ViewHolder {

    /**
     * The secondary constructors set 0 for image, 1 for text, 2 for video and 3 for voice; it
     * stays 0 when the primary constructor is used alone.
     */
    var viewType : Int = 0
    /**
     * Null only when the primary constructor is used alone; the adapter casts it and dereferences
     * it with !!.
     */
    var binding : ViewBinding? = null
    val view : View
    val viewModel : PostInfoViewModel
    val avatarView : ImageView
    val nameView : TextView
    val likeCountView : TextView
    val likeIconView : ImageView
    /**
     * Called with the bound item on each tap on the card's root view.
     */
    val clickAction : (PostInfoBean) -> Unit

    constructor(view: View, viewModel: PostInfoViewModel, avatarView: ImageView, nameView: TextView, likeCountView: TextView, likeIconView: ImageView, clickAction: (PostInfoBean) -> Unit) : super(view){
        this.view = view
        this.viewModel = viewModel
        this.avatarView = avatarView
        this.nameView = nameView
        this.likeCountView = likeCountView
        this.likeIconView = likeIconView
        this.clickAction = clickAction
    }

    // Text post layout
    constructor(binding: ItemVideoBinding, viewModel: PostInfoViewModel, clickAction: PostClickAction) : this(binding.root, viewModel, binding.avatarOrLikeIcon, binding.nameOrDuration, binding.likeCountOrName, binding.likeIconOrCover, clickAction){
        viewType = 1
        this.binding = binding
    }

    constructor(binding: ItemVoiceBinding, viewModel: PostInfoViewModel, clickAction: PostClickAction) : this(binding.root, viewModel, binding.avatar, binding.nickname, binding.likeCount, binding.likeIcon, clickAction){
        viewType = 3
        this.binding = binding
    }

    constructor(binding: ItemImageBinding, viewModel: PostInfoViewModel, clickAction: (PostInfoBean) -> Unit) : this(binding.root, viewModel, binding.avatar, binding.nickname, binding.likeCount, binding.likeIcon, clickAction){
        viewType = 0
        this.binding = binding
    }

    // Video post layout
    constructor(binding: ItemVideoBinding, viewModel: PostInfoViewModel, clickAction: PostClickAction, dup: Byte) : this(binding.root, viewModel, binding.backgroundOrAvatar, binding.likeCountOrName, binding.textOrLikeCount, binding.avatarOrLikeIcon, clickAction){
        viewType = 2
        this.binding = binding
    }

    /**
     * Runs on every bind, full or partial, so the click listener is replaced each time and
     * captures the current item; payload is accepted but never read.
     */
    fun bind(item: PostInfoBean, payload: Any?){
        val clickListener = View.OnClickListener {
            clickAction.invoke(item)
        }
        view.setOnClickListener(clickListener)

        ImageLoader.loadUrlPosted(view.context, item.getUserBean().avatar, avatarView)

        var nickname = item.getUserBean().userNiceName
        nameView.text = nickname
        likeCountView.text = item.likeNumString

        // The liked state is recomputed from the view model's mode collection on every bind and
        // written back to the bean; mode.value must be non-null here, or the !! throws.
        item.isChecked = viewModel.mode.value!!.contains(item.id)

        val icon = if(item.isChecked){
            R.drawable.ic_feed_liked
        }else{
            R.drawable.ic_feed_like_normal
        }
        likeIconView.setImageResource(icon)


    }

}
