/*
 * Binds a message whose layout has a voice view, from StatusTextMessageBinding. The overrides
 * supply the base PostMessageHolder with this layout's views, and bindContent adds the send state
 * after the base fill. All six constructor callbacks share the ChatEventRouter type. Five go to
 * the base class with the fixed value 3, and the sixth, extra, is invoked only by the resend
 * button.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import app.binding.StatusTextMessageBinding
import app.conversation2.ChatEventRouter

class StatusTextMessageHolder(
    val binding: StatusTextMessageBinding,
    rv: InterceptScrollingRecyclerView,
    onTitleClick: ChatEventRouter,
    onExtraClick: ChatEventRouter,
    private val extra: ChatEventRouter,
    onInfoClick: ChatEventRouter,
    onItemClick: ChatEventRouter,
    onItemLongClick: ChatEventRouter
): PostMessageHolder(binding, rv, onTitleClick, onExtraClick, onInfoClick, onItemClick, onItemLongClick, 3) {
    override fun getTitleView(): TextView {
        return binding.title
    }

    override fun getAvatarView(): ImageView {
        return binding.avatarImage
    }

    override fun getUserNameView(): TextView {
        return binding.userName
    }

    override fun getVoiceView(): TextView {
        return binding.voice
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
        // Each branch writes both views, so the result depends only on the current entry. For
        // example, SENDING always gives a visible status view and a hidden resend button, whatever
        // the row showed before.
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
        // The listener is set anew on each call, so the lambda captures the build entry from this
        // call.
        binding.resendButton.setOnClickListener {
            extra.invoke(build)
        }
    }
}
