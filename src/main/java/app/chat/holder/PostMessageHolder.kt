/*
 * Shows a shared post inside a chat message, in image, video or voice form chosen by the type
 * argument. bindContent fills the parts every type has (the author's avatar and name, and the
 * title line) and creates the click, long-click and info listeners. bind then adds the
 * type-specific view and reuses those listeners. Subclasses supply the views, and a subclass only
 * needs to override the getters its own type asks for. The avatar column is turned off, and both
 * menus use id 2 for delete.
 */
package app.chat.holder

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.PostMsgExt
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

import app.conversation2.ChatMessageViewHolder
import app.popup.MultiClickListener
import app.popup.PopupButton
import app.post2.ItemLongClickListener
import app.media.LocalizedStrings
import app.media.TextUtil
import image.glide.ImageLoader

abstract class PostMessageHolder(
    binding: ViewBinding,
    recyclerView: InterceptScrollingRecyclerView,
    onSuccess: Function1<*, *>,
    onFailure: Function1<*, *>,
    onAvatarClick: Function1<*, *>,
    onTitleClick: Function1<*, *>,
    onExtraClick: Function1<*, *>,
    type: Int,
) : ChatMessageViewHolder(binding, onSuccess, onFailure) {
    // 0: image post, 2: video post, 3: voice post
    private val type: Int
    @JvmField val recyclerView: InterceptScrollingRecyclerView
    val onAvatarClick: Function1<*, *>
    val onTitleClick: Function1<*, *>
    @JvmField val onExtraClick: Function1<*, *>
    /**
     * This menu holds resend 1 and delete 2; postMenuItems holds only delete, also with id 2.
     */
    val titleMenuItems: List<PopupButton>
    val postMenuItems: List<PopupButton>
    /**
     * These are created in bindContent on every bind and reused by bind for the image and video
     * views. Reading them in bind before bindContent has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var onItemClick: PostMsgClickListener
    private lateinit var onItemLongClick: ItemLongClickListener
    private lateinit var onInfoClick: MultiClickListener

    final override fun isAvatarEnabled(): Boolean {
        // Final, so no subclass can turn the avatar column on.
        return false
    }

    abstract fun getContentView(): View
    abstract fun getTitleView(): TextView
    // Only the image post (type 0) has an image view, the voice post (3) a voice view and the
    // video post (2) duration and video views; bind() asks for each only in its own type.
    open fun getImageView(): ImageView = throw UnsupportedOperationException()
    abstract fun getAvatarView(): ImageView
    abstract fun getUserNameView(): TextView
    open fun getDurationView(): TextView = throw UnsupportedOperationException()
    open fun getVideoView(): ImageView = throw UnsupportedOperationException()
    open fun getVoiceView(): TextView = throw UnsupportedOperationException()

    init {
        this.type = type
        this.recyclerView = recyclerView
        this.onAvatarClick = onAvatarClick
        this.onTitleClick = onTitleClick
        this.onExtraClick = onExtraClick
        titleMenuItems = listOf(
            PopupButton(
                1,
                R.drawable.ic_menu_item_resend,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_resend)
            ),
            PopupButton(
                2,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        postMenuItems = listOf(
            PopupButton(
                2,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
    }

    /**
     * The avatar and name come from the post's author, and the click, long-click and info
     * listeners are rebuilt for the current message.
     */
    override fun bindContent(chatMessageEntity: ChatMsgEntity) {
        val postMsgExt = chatMessageEntity.postExt()
        ImageLoader.loadUrlPosted(
            binding.root.context,
            postMsgExt.postInfo.userBean.avatar,
            getAvatarView()
        )
        getUserNameView().text = postMsgExt.postInfo.userBean.userNiceName
        // The title line is hidden only when both title and text are empty, with null counting as
        // empty. Otherwise the title wins and the text is the fallback; for example, an empty
        // title with text "hi" shows "hi".
        if (TextUtils.isEmpty(postMsgExt.postInfo.text) && TextUtils.isEmpty(postMsgExt.postInfo.title)) {
            // The old text is cleared as well as hidden, since the view is reused for other
            // messages.
            getTitleView().text = ""
            getTitleView().setVisibility(8)
        } else {
            getTitleView().setVisibility(0)
            if (!TextUtils.isEmpty(postMsgExt.postInfo.title)) {
                getTitleView().text = postMsgExt.postInfo.title
            } else {
                getTitleView().text = postMsgExt.postInfo.text
            }
        }
        onItemClick = PostMsgClickListener(
            postMsgExt,
            chatMessageEntity,
            this
        )
        getContentView().setOnClickListener(onItemClick)
        onItemLongClick = ItemLongClickListener(6, chatMessageEntity, this)
        getContentView().setOnLongClickListener(onItemLongClick)
        // One info-listener instance is shared by the avatar, name and title, so a tap on any of
        // them is handled the same way.
        onInfoClick = MultiClickListener(21, this, postMsgExt)
        getAvatarView().setOnClickListener(onInfoClick)
        getUserNameView().setOnClickListener(onInfoClick)
        getTitleView().setOnClickListener(onInfoClick)
    }

    /**
     * Every branch calls super.bind first and then sets that type's own view; types other than 0,
     * 2 and 3 get only super.bind.
     */
    override fun bind(chatMessageEntity: ChatMsgEntity) {
        val postMsgExt: PostMsgExt
        when (type) {
            0 -> {
                super.bind(chatMessageEntity)
                postMsgExt = chatMessageEntity.postExt()
                // The image and video views reuse the listeners from bindContent, so the same
                // click handling covers the whole post.
                getImageView().setOnClickListener(onItemClick)
                getImageView().setOnLongClickListener(onItemLongClick)
                ImageLoader.loadUrl(
                    binding.root.context,
                    postMsgExt.postInfo.imageList.get(0) as String?,
                    getImageView()
                )
            }

            3 -> {
                super.bind(chatMessageEntity)
                postMsgExt = chatMessageEntity.postExt()
                // voiceDuration is multiplied by 1000 before formatting; for example, 65 becomes
                // 65000.
                getVoiceView().text = TextUtil.formatDuration(postMsgExt.postInfo.voiceDuration * 1000L)
            }

            2 -> {
                super.bind(chatMessageEntity)
                val context = binding.root.context
                postMsgExt = chatMessageEntity.postExt()
                getDurationView().text = postMsgExt.postInfo.videoDuration
                getVideoView().setOnClickListener(onItemClick)
                getVideoView().setOnLongClickListener(onItemLongClick)
                // An empty thumbnail shows the local video_s drawable. A thumbnail whose path
                // contains video_default_thumb.jpg (case-sensitive match) loads from the video URL
                // instead. Any other thumbnail loads as given.
                if (TextUtils.isEmpty(postMsgExt.postInfo.videoImage)) {
                    getVideoView().setImageResource(R.drawable.video_s)
                } else if (postMsgExt.postInfo.videoImage.contains("video_default_thumb.jpg", false)) {
                    ImageLoader.loadUrl(context, postMsgExt.postInfo.videoUrl, getVideoView())
                } else {
                    ImageLoader.loadUrl(context, postMsgExt.postInfo.videoImage, getVideoView())
                }
            }

            else -> super.bind(chatMessageEntity)
        }
    }
}
