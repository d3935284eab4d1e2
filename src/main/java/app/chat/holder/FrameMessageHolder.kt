/*
 * Shows a chat message from FrameMessageBinding and adds a send-state display on top of the base
 * PostMessageHolder. bindContent first lets the base class fill the shared views. It then sets
 * statusView and resendButton visibility from the entry's status and wires the resend button to
 * the separate extra callback, which the base class never receives.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.binding.FrameMessageBinding
import app.conversation2.ChatEventRouter2
import app.conversation2.ChatEventRouterAlt
import app.conversation2.ChatMsgDispatcher

class FrameMessageHolder(
    private val binding: FrameMessageBinding,
    rv: InterceptScrollingRecyclerView, onInfoClick: ChatEventRouter2, onExtraClick: ChatEventRouterAlt, private val extra: ChatEventRouterAlt, onItemClick: ChatEventRouterAlt,onTitleClick: ChatMsgDispatcher,  onItemLongClick: ChatMsgDispatcher,
): PostMessageHolder(binding, rv, onInfoClick, onExtraClick, onItemClick, onTitleClick, onItemLongClick, 1) {
    override fun getTitleView(): TextView {
        return binding.title
    }

    override fun getAvatarView(): ImageView {
        return binding.avatarImage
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


    var extraView: View? = null
    override fun bindContent(entry: ChatMsgEntity) {
        super.bindContent(entry)
        val status = entry.status
        // Every listed status sets both views explicitly, because a reused holder would otherwise
        // keep the visibility left by its previous message. For example, a view last bound as
        // FAILED and then bound as SUCCEED hides both views again.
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
        // The listener is replaced on each bind, so a tap hands extra the entry bound most
        // recently, not one captured earlier.
        binding.resendButton.setOnClickListener {
            extra.invoke(entry)
        }
    }
}
