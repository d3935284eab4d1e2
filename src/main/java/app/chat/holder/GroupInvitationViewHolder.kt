package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.binding.ExtraContentBinding
import app.conversation2.ChatEventRouter
import app.chat.message.GroupEventRouter
import app.popup.MultiClickListener
import views.ViewBinder
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.GroupHeaderView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

/**
 * Holder for a group invitation message with an extra section holding link, container and message
 * views.
 */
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

    override fun getAvatarView(): ImageView {
        return avatarView
    }

    override fun getLinkView(): View {
        return linkView
    }

    override fun getContainerView(): View {
        return containerView
    }

    override fun getMessageView(): TextView {
        return messageView
    }

    override fun getNameView(): TextView {
        return nameView
    }

    override fun getContentView(): View {
        return contentView
    }

    override fun getCard(): View {
        return bubbleView
    }

    override fun getHeader(): GroupHeaderView {
        return headerView
    }

    /**
     * Getter names are crossed over: getTitle returns the description view and getDescription
     * returns the title view.
     */
    override fun getTitle(): TextView {
        return subtitleView
    }

    override fun getDescription(): TextView {
        return titleView
    }

    override fun onBindContent(message: ChatMsgEntity) {
        super.onBindContent(message)
        val extra = message.groupInviteExt()
        // The bubble click is routed through action 26 with the parsed invitation extra, which is
        // read again on every bind.
        bubbleView.setOnClickListener(MultiClickListener(26, this, extra))
    }

    init {
        // The extra section must be a ConstraintLayout or this cast throws at construction.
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
