/*
 * Binds a post into a list row, or into a card that also shows a title and like state. The
 * four-view constructor builds a row holder, while the card constructor also fills three lateinit
 * card views. bind() takes the card path only when titleView was set, and otherwise hands the post
 * to bindPost(). The extra getters are aliases over the same four views, so both paths write to
 * the same root, avatar and name views.
 */
package app.post2

import android.graphics.Color
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.chat.ActionRunner
import app.popup.MultiClickListener
import com.obrolix.common.bean.PostInfoBean
import image.glide.ImageLoader
import list.BaseViewHolder

abstract class BasePostViewHolder(
    val rootView: View,
    val actionView: View,
    val avatarView: ImageView,
    val nameView: TextView
) : BaseViewHolder(rootView) {

    /**
     * The card form: the like area stands as the action view and the cover as the avatar view.
     */
    constructor(
        view: View,
        titleView: TextView,
        coverView: ImageView,
        nameView: TextView,
        likeArea: View,
        likeIcon: ImageView,
        likeCountView: TextView
    ) : this(view, likeArea, coverView, nameView) {
        this.titleView = titleView
        this.likeIcon = likeIcon
        this.likeCountView = likeCountView
    }

    val view: View get() = rootView
    val layout: View get() = rootView
    val contentView: View get() = rootView
    val coverView: ImageView get() = avatarView
    val likeArea: View get() = actionView
    /**
     * Set only by the card constructor; reading any of these three on a row holder throws, which
     * is why bind() tests titleView first.
     */
    lateinit var titleView: TextView
    lateinit var likeIcon: ImageView
    lateinit var likeCountView: TextView

    val likeColor = Color.parseColor("#FFFF007B")
    val unlikeColor = Color.parseColor("#99626577")
    /**
     * The root's listener calls this field at tap time, so whatever bind() last stored here
     * decides what a tap does.
     */
    var clickAction : () -> Any? = { Unit }

    open fun bindPost(data: PostInfoBean) {
        // One runner backs both listeners; the two ClickThunks differ only in their second
        // argument, 0 for the row and 1 for the action view.
        val runner = ActionRunner(7, data, this)
        val itemThunk = ClickThunk(runner, 0)
        rootView.setOnClickListener(itemThunk)
        val actionThunk = ClickThunk(runner, 1)
        actionView.setOnClickListener(actionThunk)
        ImageLoader.loadUrlPosted(rootView.context, data.userBean.avatar, avatarView)
        val userNiceName = data.userBean.userNiceName
        nameView.text = userNiceName
    }

    open fun bind(post: PostInfoBean){
        // A holder made with the four-view constructor has no card views: it binds as a row.
        if (!::titleView.isInitialized) {
            bindPost(post)
            return
        }
        // A non-empty title wins and text is the fallback: title "" with text "hi" shows "hi".
        if(TextUtils.isEmpty(post.text) && TextUtils.isEmpty(post.title)){
            titleView.text = ""
        }else if(!TextUtils.isEmpty(post.title)){
            titleView.text = post.title
        }else{
            titleView.text = post.text
        }

        clickAction = ShareActionCallback(this,post,0)
        view.setOnClickListener { clickAction() }
        val listener = ShareActionCallback(this,post,1)
        // Avatar and name share one listener, which opens the author's home.
        coverView.setOnClickListener { listener.invoke() }
        nameView.setOnClickListener { listener.invoke() }

        ImageLoader.loadUrlPosted(view.context,post.userBean.avatar,coverView)
        nameView.text = post.userBean.userNiceName

        // One like check picks both the image resource and the tint, so the icon and its colour
        // always agree.
        likeIcon.setImageResource(if (post.isLike()) 2131231131 else 2131231132)
        likeIcon.imageTintList = ColorStateList.valueOf(if(post.isLike()) likeColor else unlikeColor)

        likeCountView.text = post.likeNum.toString()
        // likeNum is compared as text, so only the exact string "0" hides the count.
        likeCountView.visibility = if(post.likeNum == "0") View.GONE else View.VISIBLE

        likeArea.setOnClickListener(MultiClickListener(10,this,post))
    }

    companion object {
        const val DEFAULT_TYPE = 0
    }
}
