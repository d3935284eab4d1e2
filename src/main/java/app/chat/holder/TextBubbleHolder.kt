/*
 * Binds a text chat message into a gradient bubble: it shows the text, optionally a translation
 * under a divider, and attaches a long-press menu to the bubble. The reply, copy, forward, delete,
 * recall, translate and select handlers are kept as public fields that TextMenuClickListener reads
 * by button id. bindContent stores the message in the root view's tag, and getCornerRadii reads
 * that tag to pick corners from the message's background style, so the corners depend on
 * bindContent having run first.
 */
package app.chat.holder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiTextView

import app.layout.GroupInfoBinding as ItemBinding
import app.chat.binding.VoiceHolderView
import core.AppProvider as AppContext
import app.conversation2.BackgroundCorners
import app.conversation2.ChatEventRouter
import app.conversation2.ChatEventRouter2
import app.conversation2.ChatEventRouterAlt
import app.conversation2.ChatMsgDispatcher
import app.conversation2.GradientBubbleBase
import app.dispatch5.TaskRunnable
import app.media.LocalizedStrings
import app.popup.PopupButton
import app.post2.ItemLongClickListener
import com.coorchice.library.SuperTextView
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class TextBubbleHolder(
    holderView: VoiceHolderView,
    rv: InterceptScrollingRecyclerView,
    eventRouter: ChatEventRouterAlt,
    msgDispatcher: ChatMsgDispatcher,
    replyHandler: ChatMsgDispatcher,
    copyHandler: ChatEventRouter,
    forwardHandler: ChatEventRouter,
    deleteHandler: ChatEventRouter,
    recallHandler: ChatEventRouter,
    translateHandler: ChatEventRouter2,
    selectHandler: ChatEventRouter2
) : GradientBubbleBase(holderView, eventRouter, msgDispatcher) {

    @JvmField val recyclerView: InterceptScrollingRecyclerView = rv
    val onReplyClick: ChatMsgDispatcher = replyHandler
    val onCopyClick: ChatEventRouter = copyHandler
    val onForwardClick: ChatEventRouter = forwardHandler
    val onDeleteClick: ChatEventRouter = deleteHandler
    val onRecallClick: ChatEventRouter = recallHandler
    val onTranslateClick: ChatEventRouter2 = translateHandler
    val onSelectClick: ChatEventRouter2 = selectHandler
    private val avatarView: ImageView = holderView.avatar
    private val timeView: TextView = holderView.timeText
    private val statusView: View = holderView.statusIndicator
    /**
     * Created once, so getTargetViews hands the base class the same one-element array, holding
     * only the bubble, on every call.
     */
    private val targetViews: Array<View> = arrayOf(holderView.bubble)
    private val contentLayout: View
    private val textView: TextView
    private val cardView: View
    /**
     * menuItems holds ids 1, 2, 4 and 5, and item 5's text is rewritten by bindContent;
     * translateMenuItems holds only id 5 with a fixed label.
     */
    val menuItems: List<PopupButton>
    val translateMenuItems: List<PopupButton>

    init {
        // The header views come from an included layout bound separately.
        val itemBinding = ItemBinding.bind(holderView.header.root as ConstraintLayout)
        contentLayout = itemBinding.infoLayout as ConstraintLayout
        textView = itemBinding.nickname as EmojiTextView
        cardView = itemBinding.ownerBadge as SuperTextView
        menuItems = listOf(
            PopupButton(
                1,
                R.drawable.icon_dialog_copy,
                -1,
                LocalizedStrings.getString(R.string.editor_copy)
            ),
            PopupButton(
                2,
                R.drawable.icon_edit_paste,
                -1,
                LocalizedStrings.getString(R.string.phrase_reply_post)
            ),
            PopupButton(
                4,
                R.drawable.icon_more_recall,
                -1,
                LocalizedStrings.getString(R.string.group_chat_recall_a_message)
            ),
            PopupButton(
                5,
                R.drawable.img_bubble_translate,
                -1,
                LocalizedStrings.getString(R.string.ai_translate)
            )
        )
        translateMenuItems = listOf(
            PopupButton(
                5,
                R.drawable.img_bubble_translate,
                -1,
                LocalizedStrings.getString(R.string.ai_translate)
            )
        )
    }

    override fun bindContent(entity: ChatMsgEntity) {
        val ext = entity.textExt()
        val textBinding = binding as VoiceHolderView
        // getCornerRadii reads this tag, so it has to be set on every bind; otherwise a recycled
        // holder would round its corners for the previous message.
        textBinding.root.tag = entity
        textBinding.messageText.text = ext.text
        // Posting defers the TaskRunnable until the view's message queue runs it, after this bind
        // has returned.
        textBinding.messageText.post(TaskRunnable(16, this, ext))
        // The label of menu item 5 follows whether the message is shown translated.
        if (ext.isTranslated) {
            textBinding.translationText.visibility = View.VISIBLE
            textBinding.translationDivider.visibility = View.VISIBLE
            textBinding.translationText.text = ext.translatedText
            // Both branches set the label because RecyclerView reuses the holder, and this list
            // with it, across messages; without the else branch a recycled holder would keep the
            // original-text label on an untranslated message.
            menuItems.find { it.buttonId == 5 }
                ?.text = LocalizedStrings.getString(R.string.copy_msg_bubble_original)
        } else {
            textBinding.translationText.visibility = View.GONE
            textBinding.translationDivider.visibility = View.GONE
            menuItems.find { it.buttonId == 5 }
                ?.text = LocalizedStrings.getString(R.string.ai_translate)
        }
        // A new listener is attached on each bind so the long press carries the current entity
        // rather than one from an earlier bind.
        textBinding.bubble.setOnLongClickListener(ItemLongClickListener(9, entity, this))
    }

    override fun getCornerRadii(): BackgroundCorners {
        // as? yields null when the tag holds no ChatMsgEntity, for instance before the first bind,
        // and the elvis then returns defaultCornerRadii.
        return ((binding as VoiceHolderView).root.tag as? ChatMsgEntity)?.let {
            when (it.bgStyle) {
                BgStyle.Single -> BackgroundCorners(4.0f, 16.0f, 16.0f, 16.0f)
                // Single and Tail get the same radii; Head and Body differ from them only in the
                // last value, 4.0f instead of 16.0f.
                BgStyle.Head, BgStyle.Body -> BackgroundCorners(4.0f, 16.0f, 16.0f, 4.0f)
                BgStyle.Tail -> BackgroundCorners(4.0f, 16.0f, 16.0f, 16.0f)
            }
        } ?: defaultCornerRadii
    }

    override val overlayColor: Int
        get() = AppContext.get().getColor(R.color.chat_msg_bubble_overlay_color)

    override fun getTargetViews(): Array<View> {
        return targetViews
    }

    override fun avatarView(): ImageView {
        return avatarView
    }

    override fun groupOwnerView(): View {
        return cardView
    }

    override fun groupInfoView(): View {
        return contentLayout
    }

    override fun nicknameView(): TextView {
        return textView
    }

    override fun timeView(): TextView {
        return timeView
    }

    override fun timeContainer(): View {
        return statusView
    }
}
