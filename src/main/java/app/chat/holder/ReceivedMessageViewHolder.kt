/*
 * Shows received image messages. Four routers go to ImageMsgViewHolder, and five more are kept as
 * fields that ReceivedMenuClickHandler calls by button id. The accessor overrides hand the base
 * class views from the ImageHolderView binding and its nested extra-content block. The two popup
 * menus are built once in init. bindContent resets the placeholder and long-click listeners each
 * time a message is bound.
 */
package app.chat.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.toColorInt
import app.binding.ExtraContentBinding
import app.conversation2.ChatEventRouter2
import app.media.LocalizedStrings
import app.popup.PopupButton
import app.ui.listeners.GlobalClickListener
import app.post2.ItemLongClickListener
import app.view.ImageHolderView
import com.lihang.ShadowLayout
import com.obrolix.common.custom.CircleProgress
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import java.util.Collections

class ReceivedMessageViewHolder constructor(
    binding: ImageHolderView,
    recyclerView: InterceptScrollingRecyclerView,
    onAvatarClick: ChatEventRouter2,
    onPlaceholderClick: ChatEventRouter2,
    onRetryClick: ChatEventRouter2,
    onCopyClick: ChatEventRouter2,
    onShareClick: ChatEventRouter2,
    onForwardClick: ChatEventRouter2,
    onReportClick: ChatEventRouter2,
    onCopyTextClick: ChatEventRouter2,
    onDeleteClick: ChatEventRouter2
) : ImageMsgViewHolder(binding, onAvatarClick, onPlaceholderClick, onRetryClick, onCopyClick) {

    /**
     * JvmField exposes this as a plain Java field without a getter. It is not passed to the base
     * class.
     */
    @JvmField val recyclerView: InterceptScrollingRecyclerView
    /**
     * These routers are read by ReceivedMenuClickHandler, which takes this holder and calls one of
     * them according to the tapped button's id.
     */
    val onShareClick: ChatEventRouter2
    val onForwardClick: ChatEventRouter2
    val onReportClick: ChatEventRouter2
    val onCopyTextClick: ChatEventRouter2
    val onDeleteClick: ChatEventRouter2
    private val avatarView: ImageView
    private val nameView: TextView
    private val contentView: View
    private val containerView: View
    private val messageView: TextView
    private val linkView: View
    /**
     * Holds share (id 1), report (id 3) and copy text (id 4). Neither list contains id 2 (forward)
     * or id 5 (delete), although the handler routes both.
     */
    val menuItems: List<PopupButton>
    /**
     * This single copy-text entry, id 4, is the only id that ReceivedMenuClickHandler acts on for
     * types 0 and 1.
     */
    val shortMenuItems: List<PopupButton>

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun timeView(): TextView {
        return nameView
    }

    override fun nicknameView(): TextView {
        return messageView
    }

    override fun timeContainer(): View {
        return contentView
    }

    override fun groupOwnerView(): View {
        return linkView
    }

    override fun groupInfoView(): View {
        return containerView
    }

    /**
     * These accessors cast the stored binding back to ImageHolderView, the type the constructor
     * requires.
     */
    override fun getImageView(): com.makeramen.roundedimageview.RoundedImageView {
        return (binding as ImageHolderView).image
    }

    override fun getProgressBar(): CircleProgress {
        return (binding as ImageHolderView).progress
    }

    override fun getImgPlaceholder(): View {
        return (binding as ImageHolderView).placeholder
    }

    override fun getActionBtn(): AppCompatImageView {
        return (binding as ImageHolderView).action
    }

    override fun getBubbleLayout(): ShadowLayout {
        return (binding as ImageHolderView).card
    }

    override fun bindContent(message: ChatMsgEntity) {
        // After the base binding, both listeners are set again on each bind. The image's long
        // press then carries the current message, because code 7, the message and this holder go
        // into ItemLongClickListener.
        super.bindContent(message)
        // The placeholder's listener carries only code 3 and no message.
        getImgPlaceholder().setOnClickListener(GlobalClickListener(3))
        (binding as ImageHolderView).image.setOnLongClickListener(ItemLongClickListener(7, message, this))
    }

    companion object {
        const val VIEW_TYPE = 0
    }

    init {
        // The extra block is bound the same way as in GroupInvitationViewHolder, so its root must
        // be a ConstraintLayout.
        val extra = ExtraContentBinding.bind(binding.extra.root as ConstraintLayout)
        this.recyclerView = recyclerView
        this.onShareClick = onShareClick
        this.onForwardClick = onForwardClick
        this.onReportClick = onReportClick
        this.onCopyTextClick = onCopyTextClick
        this.onDeleteClick = onDeleteClick
        avatarView = binding.avatar
        nameView = binding.name
        contentView = binding.content
        containerView = extra.container
        messageView = extra.message
        linkView = extra.link
        // toColorInt parses the hex string while the holder is being built. Only the share entry
        // gets that tint; the others use white.
        menuItems = listOf(
            PopupButton(
                1,
                2131231316,
                "#43C8FE".toColorInt(),
                LocalizedStrings.getString(2131952352)
            ),
            PopupButton(
                3,
                2131231314,
                Color.WHITE,
                LocalizedStrings.getString(2131952351)
            ),
            PopupButton(
                4,
                2131231313,
                Color.WHITE,
                LocalizedStrings.getString(2131952350)
            )
        )
        shortMenuItems = Collections.singletonList(
            PopupButton(
                4,
                2131231313,
                Color.WHITE,
                LocalizedStrings.getString(2131952350)
            )
        )
    }
}
