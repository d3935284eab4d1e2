/*
 * Binds an image message from ImageMessageBinding. The overrides point the base PostMessageHolder
 * at this layout's views, including getImageView for the picture, and bindContent adds the
 * send-state display. The base class receives the fixed value 0 and five callbacks, while extra is
 * kept here and is called only from the resend button.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.binding.ImageMessageBinding
import app.conversation2.ChatMsgDispatcher

class ImageMessageHolder(
    val binding: ImageMessageBinding,
    rv: InterceptScrollingRecyclerView,
    onTitleClick: ChatMsgDispatcher,
    onExtraClick: ChatMsgDispatcher,
    val extra: ChatMsgDispatcher,
    onInfoClick: ChatMsgDispatcher,
    onItemClick: ChatMsgDispatcher,
    onItemLongClick: ChatMsgDispatcher
): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 0) {
    override fun getTitleView(): TextView {
        return binding.title
    }

    override fun getAvatarView(): ImageView {
        return binding.avatarImage
    }

    /**
     * Among these holders, only this one and SuperTextMessageHolder override getImageView.
     */
    override fun getImageView(): ImageView {
        return binding.image
    }

    override fun getUserNameView(): TextView {
        return binding.userName
    }

    override fun getContentView(): View {
        return binding.content
    }

    override fun avatarView(): ImageView {
        return binding.avatar
    }

    override fun timeContainer(): View {
        return binding.timeContainer
    }

    override fun timeView(): TextView {
        return binding.time
    }

    override fun bindContent(entry: ChatMsgEntity) {
        super.bindContent(entry)
        val status = entry.status
        // SENDING shows the status indicator and hides resend, FAILED shows both, and SUCCEED
        // hides both. So resend can be tapped only after a failure.
        when (status) {
            ChatMsgStatus.SUCCEED -> {
                binding.statusView.visibility = View.GONE
                binding.resendButton.visibility = View.GONE
            }
            ChatMsgStatus.FAILED -> {
                binding.statusView.visibility = View.VISIBLE
                binding.resendButton.visibility = View.VISIBLE
            }
            ChatMsgStatus.SENDING -> {
                binding.statusView.visibility = View.VISIBLE
                binding.resendButton.visibility = View.GONE
            }
        }
        // The listener is set after super.bindContent and on every bind, so the click captures
        // this entry rather than one from an earlier use of the view.
        binding.resendButton.setOnClickListener {
            extra.invoke(entry)
        }
    }
}
