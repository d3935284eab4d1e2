/*
 * Binds the full group invitation layout, which includes a nested extra-content block, and exposes
 * its views to GroupInviteHolder through accessor overrides. The extra block's link, container and
 * message views serve as the group owner, group info and nickname views. After the base class
 * binds a message, the card gets a click listener that carries that message's invite extension.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ExtraContentBinding
import app.conversation2.ChatEventRouter
import app.conversation2.ChatEventRouter as GroupEventRouter
import app.popup.MultiClickListener
import app.view.ViewBinder
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class GroupInvitationViewHolder constructor(
    binding: ViewBinder,
    recyclerView: InterceptScrollingRecyclerView,
    onAvatarClick: GroupEventRouter,
    onCopyClick: ChatEventRouter,
    onLongPressClick: ChatEventRouter
) : GroupInviteHolder(binding, recyclerView, onAvatarClick, onCopyClick, onLongPressClick) {

    private val avatarView: ImageView
    private val nameView: TextView
    private val contentView: View
    private val bubbleView: View
    private val headerView: GroupHeaderView
    private val titleView: TextView
    private val subtitleView: TextView
    private val linkView: View
    private val containerView: View
    private val messageView: TextView

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun groupOwnerView(): View {
        return linkView
    }

    override fun groupInfoView(): View {
        return containerView
    }

    override fun nicknameView(): TextView {
        return messageView
    }

    override fun timeView(): TextView {
        return nameView
    }

    override fun timeContainer(): View {
        return contentView
    }

    override fun getActionView(): View {
        return bubbleView
    }

    override fun getHeaderView(): GroupHeaderView {
        return headerView
    }

    /**
     * As in the compact holder, the title accessor returns the description view and the subtitle
     * accessor returns the title view.
     */
    override fun getTitleView(): TextView {
        return subtitleView
    }

    override fun getSubtitleView(): TextView {
        return titleView
    }

    override fun bindContent(message: ChatMsgEntity) {
        // The base binding runs first, and then the card's click listener is set again. Because
        // setOnClickListener replaces the previous listener, a recycled holder carries the current
        // message's invite extension, not the one from its last message.
        super.bindContent(message)
        val extra = message.groupInviteExt()
        // MultiClickListener gets code 26, this holder and the extension, which comes from
        // groupInviteExt on the message.
        bubbleView.setOnClickListener(MultiClickListener(26, this, extra))
    }

    init {
        // The included block's root must be a ConstraintLayout. It is bound once as its own
        // ExtraContentBinding to reach link, container and message.
        val extra = ExtraContentBinding.bind(binding.extra.root as ConstraintLayout)
        avatarView = binding.avatar
        nameView = binding.name
        contentView = binding.content
        bubbleView = binding.card
        headerView = binding.header
        titleView = binding.title
        subtitleView = binding.description
        linkView = extra.link
        containerView = extra.container
        messageView = extra.message
    }
}
