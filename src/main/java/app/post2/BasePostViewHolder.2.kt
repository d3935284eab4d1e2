package app.post2

import android.graphics.Color
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.clicks.ClickHandler
import app.clicks.LazyValueProvider
import app.popup.MultiClickListener
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader
import T2.l0_2

abstract class BasePostViewHolder(
    val view: View,
    val titleView : TextView,
    val coverView : ImageView,
    val nameView : TextView,
    val likeArea : View,
    val likeIcon : ImageView,
    val likeCountView : TextView) : l0_2(view) {

    /**
     * Colours are parsed once per holder and reused on every bind, with the alpha byte first in
     * ARGB order.
     */
    val likeColor = Color.parseColor("#FFFF007B")
    val unlikeColor = Color.parseColor("#99626577")
    var clickAction : () -> Unit = LazyValueProvider(14)

    open fun bind(post: PostInfoBean){
        // The title wins over text, and the field is cleared when both are empty so a recycled
        // holder keeps no old title.
        if(TextUtils.isEmpty(post.text) && TextUtils.isEmpty(post.title)){
            titleView.text = ""
        }else if(!TextUtils.isEmpty(post.title)){
            titleView.text = post.title
        }else{
            titleView.text = post.text
        }

        // clickAction is replaced on every bind so it closes over the current post, not the one
        // the holder was first bound to.
        clickAction = PostImageClickListener(this,post,0)
        view.setOnClickListener(ClickHandler(18,this))
        val listener = PostImageClickListener(this,post,1)
        // Avatar and name share one listener; the index given to PostClickListener tells the two
        // taps apart.
        coverView.setOnClickListener(PostClickListener(listener,0))
        nameView.setOnClickListener(PostClickListener(listener,1))

        ImageLoader.loadUrlPosted(view.context,post.userBean.avatar,coverView)
        nameView.text = post.userBean.userNiceName

        likeIcon.setImageResource(if (post.isLike) 2131231131 else 2131231132)
        likeIcon.imageTintList = ColorStateList.valueOf(if(post.isLike) likeColor else unlikeColor)

        likeCountView.text = post.likeNum.toString()
        // The count is compared as a string, so only exactly "0" hides it; "00" or an empty value
        // stays visible.
        likeCountView.visibility = if(post.likeNum == "0") View.GONE else View.VISIBLE

        likeArea.setOnClickListener(MultiClickListener(10,this,post))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
