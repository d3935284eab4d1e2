package binding

import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator
import com.lihang.ShadowLayout
import com.makeramen.roundedimageview.RoundedImageView

/**
 * Binding of the one-to-one chat screen (layout_private_chat_provider), built positionally by
 * app.chat2.PrivateChatProvider kind 1: title bar buttons, message list, content frame, header
 * frame, input bar, peer avatar, online dot, action panel, voice indicator, do-not-disturb badge
 * and peer name.
 */
class ChatInputBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: AppCompatImageView,
    @JvmField val moreButton: AppCompatImageView,
    @JvmField val chatView: InterceptScrollingRecyclerView,
    @JvmField val contentLayout: FrameLayout,
    @JvmField val panelContentContainer: FrameLayout,
    @JvmField val actionView: ChatActionView,
    @JvmField val avatarView: RoundedImageView,
    @JvmField val onlineDot: SuperTextView,
    @JvmField val panelView: ChatActionPanelView,
    @JvmField val recordVoiceIndicator: RecordVoiceIndicator,
    @JvmField val notDisturbIcon: ShadowLayout,
    @JvmField val nameView: EmojiTextView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The input bar (the screen resets it when another chat opens). */
    val inputBar: ChatActionView get() = actionView

    val messageList: InterceptScrollingRecyclerView get() = chatView

    val headerView: FrameLayout get() = panelContentContainer
}
