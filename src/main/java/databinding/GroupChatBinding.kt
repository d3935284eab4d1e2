package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView
import androidx.viewbinding.ViewBinding
import com.lihang.ShadowLayout
import com.garrevex.phonelive.R
import com.garrevex.phonelive.view.ChatActionPanelView
import com.garrevex.phonelive.view.ChatActionView
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.garrevex.phonelive.view.RecordVoiceIndicator

/** View binding of layout/group_chat: the group chat screen: title bar with member count, group notice, message list, input bar and panels. */
class GroupChatBinding(
    private val rootView: ViewGroup,
    @JvmField val titleText: TextView,
    @JvmField val memberCountText: TextView,
    @JvmField val notDisturbIcon: ImageView,
    @JvmField val moreButton: ImageView,
    @JvmField val notificationArea: ViewGroup,
    @JvmField val notificationSummary: ViewGroup,
    @JvmField val notificationText: TextView,
    @JvmField val notificationDetail: ViewGroup,
    @JvmField val notificationFullText: TextView,
    @JvmField val firstOwnerButton: TextView,
    @JvmField val secondOwnerButton: TextView,
    @JvmField val contentContainer: ViewGroup,
    @JvmField val messageList: InterceptScrollingRecyclerView,
    @JvmField val chatActionView: ChatActionView,
    @JvmField val actionPanelView: ChatActionPanelView,
    @JvmField val recordVoiceIndicator: RecordVoiceIndicator,
) : ViewBinding {

    override fun getRoot(): ViewGroup = rootView

    // The names the group info callback (app.adapters.TaggedHandler) uses.
    val tvGroupName: TextView get() = titleText
    val tvMemberCount: TextView get() = memberCountText
    val contentView: ViewGroup get() = contentContainer

    // The notice names GroupChatClickListener uses: the one-line notice text, the summary row
    // (shown collapsed) and the detail block (shown expanded), inside the notice card.
    @JvmField val noticeText: TextView = notificationText
    @JvmField val collapseArrow: View = notificationSummary
    @JvmField val expandArrow: View = notificationDetail
    @JvmField val noticeContainer: FrameLayout? = notificationArea as? FrameLayout

    /** The frame around the message list and panels (layout_group_chat_action's second FrameLayout). */
    var chatLayout: View? = null
        private set

    // Views of the private chat screen that GroupChatAction kinds 4-7 look up by those names; the
    // group screen has no loading/encryption/peer avatar views of its own, so they read as the
    // nearest group views: the message list, the input bar, the title and the notice area.
    val justLoading: View get() = messageList
    val encryptBottom: View get() = chatActionView
    val ivPeerAvatar: View get() = notDisturbIcon
    val encryptCenter: View get() = notificationArea

    /**
     * The positional form of the first commit's GroupChatAction kind 2 (layout_group_chat_action,
     * views in id order): owner buttons, more/not-disturb icons, message list, content frame,
     * notice summary/detail, input bar, chat frame, panel, voice indicator, notice card, group name,
     * notice text, member count, full notice text.
     */
    constructor(
        rootView: ConstraintLayout,
        firstOwnerButton: AppCompatTextView,
        moreButton: AppCompatImageView,
        secondOwnerButton: AppCompatTextView,
        notDisturbIcon: AppCompatImageView,
        messageList: InterceptScrollingRecyclerView,
        contentContainer: FrameLayout,
        notificationSummary: ConstraintLayout,
        notificationDetail: ConstraintLayout,
        chatActionView: ChatActionView,
        chatLayout: FrameLayout,
        actionPanelView: ChatActionPanelView,
        recordVoiceIndicator: RecordVoiceIndicator,
        notificationArea: ShadowLayout,
        titleText: EmojiTextView,
        notificationText: EmojiTextView,
        memberCountText: AppCompatTextView,
        notificationFullText: EmojiTextView,
    ) : this(
        rootView, titleText, memberCountText, notDisturbIcon, moreButton, notificationArea,
        notificationSummary, notificationText, notificationDetail, notificationFullText,
        firstOwnerButton, secondOwnerButton, contentContainer, messageList, chatActionView,
        actionPanelView, recordVoiceIndicator,
    ) {
        this.chatLayout = chatLayout
    }

    companion object {
        /** Inflates the group chat layout through the screen's own binder (GroupChatAction kind 2). */
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GroupChatBinding =
            app.chat2.GroupChatAction(inflater.context as com.garrevex.phonelive.chat.activity.GroupChatActivity, 2)() as GroupChatBinding
    }
}
