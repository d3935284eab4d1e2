/*
 * Shows sent image messages and reflects their upload state. bindContent sets the progress value
 * and then sets placeholder, action button and progress bar visibility from the message status.
 * The share, forward, report and copy-text routers are kept as fields for SentMenuClickHandler.
 * The retry router goes both to ImageMsgViewHolder and into onResendClick. The popup menus are
 * built once in init, with the same entries as for received messages.
 */
package app.chat.holder

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.graphics.toColorInt
import app.conversation2.ChatEventRouter2
import app.conversation2.ChatEventRouterAlt
import app.media.LocalizedStrings
import app.popup.MultiClickListener
import app.popup.PopupButton
import app.post2.ItemLongClickListener
import app.view.ImageHolderView2
import com.lihang.ShadowLayout
import com.obrolix.common.custom.CircleProgress
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import java.util.Collections

class SentMessageViewHolder constructor(
    binding: ImageHolderView2,
    recyclerView: InterceptScrollingRecyclerView,
    onAvatarClick: ChatEventRouter2,
    onPlaceholderClick: ChatEventRouter2,
    onRetryClick: ChatEventRouter2,
    onCopyClick: ChatEventRouter2,
    onShareClick: ChatEventRouter2,
    onForwardClick: ChatEventRouter2,
    onReportClick: ChatEventRouterAlt,
    onCopyTextClick: ChatEventRouterAlt
) : ImageMsgViewHolder(binding, onAvatarClick, onPlaceholderClick, onRetryClick, onCopyClick) {

    /**
     * JvmField exposes this as a plain Java field. It is kept only here and is not passed to the
     * base class.
     */
    @JvmField val recyclerView: InterceptScrollingRecyclerView
    /**
     * This is the same object that is given to the base class as onRetryClick.
     */
    val onResendClick: ChatEventRouter2
    val onShareClick: ChatEventRouter2
    val onForwardClick: ChatEventRouter2
    /**
     * The report and copy-text routers have type ChatEventRouterAlt, unlike the other routers.
     * SentMenuClickHandler calls each of them with the message.
     */
    val onReportClick: ChatEventRouterAlt
    val onCopyTextClick: ChatEventRouterAlt
    private val avatarView: ImageView
    private val nameView: TextView
    private val contentView: View
    val menuItems: List<PopupButton>
    val shortMenuItems: List<PopupButton>

    /** A tap on the message's action button: handed to the holder's button action. */
    fun onAvatarClick(message: ChatMsgEntity) {
        buttonClickAction(message)
    }

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun timeView(): TextView {
        return nameView
    }

    override fun timeContainer(): View {
        return contentView
    }

    override fun getImageView(): com.makeramen.roundedimageview.RoundedImageView {
        return (binding as ImageHolderView2).image
    }

    override fun getProgressBar(): CircleProgress {
        return (binding as ImageHolderView2).progress
    }

    override fun getImgPlaceholder(): View {
        return (binding as ImageHolderView2).placeholder
    }

    override fun getActionBtn(): AppCompatImageView {
        return (binding as ImageHolderView2).action
    }

    override fun getBubbleLayout(): ShadowLayout {
        return (binding as ImageHolderView2).card
    }

    override fun bindContent(message: ChatMsgEntity) {
        super.bindContent(message)
        val status: ChatMsgStatus = message.status
        // sendProgress is converted to Float, so 40 becomes 40.0f. This runs for every status, so
        // a hidden bar still holds the last value.
        getProgressBar().setCurProgress(message.sendProgress.toFloat())
        // SENDING shows the placeholder and progress bar. FAILED swaps the progress bar for the
        // action button. SUCCEED hides all three views. Each listed status sets all three, so a
        // recycled holder keeps none of its previous message's visibility for these statuses.
        when (status) {
            ChatMsgStatus.SENDING -> {
                getImgPlaceholder().visibility = View.VISIBLE
                getActionBtn().visibility = View.GONE
                getProgressBar().setVisibility(View.VISIBLE)
            }
            ChatMsgStatus.FAILED -> {
                getImgPlaceholder().setVisibility(View.VISIBLE)
                getActionBtn().setVisibility(View.VISIBLE)
                getProgressBar().setVisibility(View.GONE)
            }
            ChatMsgStatus.SUCCEED -> {
                getImgPlaceholder().setVisibility(View.GONE)
                getActionBtn().setVisibility(View.GONE)
                getProgressBar().setVisibility(View.GONE)
            }
        }
        // The action button is visible only for FAILED. It gets a MultiClickListener with code 27,
        // this holder and the current message, and the listener is set again on every bind.
        getActionBtn().setOnClickListener(MultiClickListener(27, this, message))
        (binding as ImageHolderView2).image.setOnLongClickListener(ItemLongClickListener(8, message, this))
    }

    init {
        this.recyclerView = recyclerView
        this.onResendClick = onRetryClick
        this.onShareClick = onShareClick
        this.onForwardClick = onForwardClick
        this.onReportClick = onReportClick
        this.onCopyTextClick = onCopyTextClick
        // No extra-content block is bound here, so this holder does not override the owner, info
        // or nickname accessors.
        avatarView = binding.avatar
        nameView = binding.name
        contentView = binding.content
        // Holds share (id 1), report (id 3) and copy text (id 4). Forward (id 2) is routed by
        // SentMenuClickHandler but appears in neither list.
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
