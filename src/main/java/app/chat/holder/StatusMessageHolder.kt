/*
 * Binds a message that fills the duration and video roles from StatusMessageBinding, mapping the
 * base PostMessageHolder's view roles and adding a send-state row. It passes the fixed value 2 to
 * the base class, the same as ConstraintMessageHolder, which fills the same roles plus the group
 * info views. bindContent lets the base class fill its views, then updates statusView and
 * resendButton from the entry's status and routes resend taps to extra.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.binding.StatusMessageBinding
import app.conversation2.ChatEventRouter
import app.conversation2.ChatMsgDispatcher

class StatusMessageHolder(
    val binding: StatusMessageBinding,
    rv: InterceptScrollingRecyclerView,
    onTitleClick: ChatMsgDispatcher,
    onExtraClick: ChatMsgDispatcher,
    private val extra: ChatMsgDispatcher,
    onInfoClick: ChatMsgDispatcher,
    onItemClick: ChatEventRouter,
    onItemLongClick: ChatEventRouter
): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 2) {
    override fun getTitleView(): TextView {
        return binding.title
    }

    override fun getAvatarView(): ImageView {
        return binding.avatarImage
    }

    override fun getUserNameView(): TextView {
        return binding.userName
    }

    /**
     * Duration and video views are supplied only here and in ConstraintMessageHolder.
     */
    override fun getDurationView(): TextView {
        return binding.duration
    }

    override fun getVideoView(): ImageView {
        return binding.video
    }

    override fun getContentView(): View {
        return binding.content
    }

    override fun avatarView(): ImageView {
        return binding.avatar
    }

    override fun timeView(): TextView {
        return binding.time
    }

    override fun timeContainer(): View {
        return binding.timeContainer
    }


    override fun bindContent(build: ChatMsgEntity) {
        super.bindContent(build)
        val status = build.status
        // Only three statuses are handled. FAILED and SENDING show statusView and set
        // resendButton.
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
        // Replacing the listener on each call keeps a reused row from resending the message it
        // showed before. With a SUCCEED or SENDING entry the button is hidden, so this listener
        // can be tapped only while the entry is FAILED.
        binding.resendButton.setOnClickListener {
            extra.invoke(build)
        }
    }
}
