/*
 * Holder for voice messages built on VoiceMessageBinding. init maps the quote views onto inherited
 * slots, builds three popup menus, and sets up a looping ValueAnimator that steps through
 * voiceIcons. bind shows the duration, unread and playing state, starts or stops the animator, and
 * lays out the converted text. It then chains the callbacks: one HolderCallback reaches the
 * entity's stop handler, an ActivityPauseCallback, a VoiceMsgSender and the click function that
 * combines them. The long-click listeners open the menus.
 */
package app.chat.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.anim.AnimationUpdater
import app.binding.VoiceMessageBinding
import app.ui.attach.ClickActionListener
import core.AppProvider as ContextHolder
import app.dispatch4.ActionHandler
import app.media.LocalizedStrings
import app.message.BubbleCorners
import app.message.BubbleMessageViewHolder
import app.message.MessageAction
import app.popup.PopupButton
import app.quote.QuoteBinding
import app.dispatch5.TaskRunnable
import app.chat.ChatActionFunction
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

class VoiceMsgViewHolder(binding: VoiceMessageBinding, rv: InterceptScrollingRecyclerView, clickAction: MessageAction, longClickAction: MessageAction, val deleteAction: MessageAction, val recallAction: MessageAction, val replyAction: MessageAction, val toTextAction: MessageAction, val hideTextAction: MessageAction, val forwardAction: MessageAction) : BubbleMessageViewHolder(binding, clickAction, longClickAction) {
    @JvmField val recyclerView: InterceptScrollingRecyclerView = rv
    override val avatarView: ImageView = binding.avatarImage
    override val actionItemClick: TextView = binding.nameText
    override val groupInfoView: View = binding.selectView
    /**
     * The bubble and the text are the same two views that get long-click listeners in bind.
     */
    override val targetViews: Array<View> = arrayOf<View>(binding.voiceBubble, binding.voiceText)
    override val groupOwnerView: View
    final override val timeView: TextView
    override val tagView: View

    val voiceMenuItems: List<PopupButton>
    val textMenuItems: List<PopupButton>
    val defaultMenuItems: List<PopupButton>
    val voiceIcons = arrayOfNulls<Int>(6)
    val playAnimator: ValueAnimator

    init {
        val quote = QuoteBinding.bind(binding.quoteInclude.rootLayout as ConstraintLayout)
        groupOwnerView = quote.quoteLayout
        timeView = quote.quoteText
        tagView = quote.quoteTag
        voiceMenuItems = listOf(PopupButton(3, 2131231313, -1, LocalizedStrings.getString(2131952350)))
        textMenuItems = listOf(PopupButton(3, 2131231313, -1, LocalizedStrings.getString(2131952350)))
        defaultMenuItems = listOf(PopupButton(5, 2131231312, -1, LocalizedStrings.getString(2131952349)), PopupButton(6, 2131231313, -1, LocalizedStrings.getString(2131952354)))
        voiceIcons[0] = 2131231300
        voiceIcons[1] = 2131231301
        voiceIcons[2] = 2131231302
        voiceIcons[3] = 2131231303
        voiceIcons[4] = 2131231304
        voiceIcons[5] = 2131231304
        // Animates an index from 0 to voiceIcons.size - 1 = 5 linearly over 3000 ms, so each of
        // indices 0 to 4 lasts about 600 ms. Index 5 holds the same resource as index 4. The
        // animation repeats until cancelled, and AnimationUpdater kind 1 receives each update.
        playAnimator = ValueAnimator.ofInt(0, voiceIcons.size - 1)
        playAnimator.duration = 3000L
        playAnimator.interpolator = LinearInterpolator()
        playAnimator.addUpdateListener(AnimationUpdater(1, binding, this))
        playAnimator.repeatCount = ValueAnimator.INFINITE
        playAnimator.repeatMode = ValueAnimator.RESTART
    }

    override fun bind(entity: ChatMsgEntity) {
        val ext = entity.voiceExt()
        (binding as VoiceMessageBinding).durationText.text = ext.duration.toString() + " s"
        // A recycled holder may still be running the animator from another message, so the
        // not-playing branch cancels it and resets the icon.
        if (ext.isPlaying) {
            playAnimator.start()
        } else {
            playAnimator.cancel()
            (binding as VoiceMessageBinding).voiceIcon.setImageResource(2131231298)
        }
        (binding as VoiceMessageBinding).unreadDot.visibility = if (ext.isRead) View.GONE else View.VISIBLE
        (binding as VoiceMessageBinding).playingView.visibility = if (!ext.isPlaying) View.GONE else View.VISIBLE
        bindVoiceText(ext)
        // One HolderCallback is shared: the entity's onStop handler, the pause callback and
        // ChatActionFunction all receive it.
        val action = HolderCallback(this, 0)
        // onStop is overwritten on each bind, so it points at whichever holder bound this entity
        // last.
        ext.onStop = ActionHandler(20, entity, action)
        // Kind 0 makes the pause callback cast this holder as a VoiceMsgViewHolder. On pause, it
        // unregisters itself and calls action with true.
        val pauseHandler = ActivityPauseCallback(this, action, 0)
        val resendCallback = VoiceMsgSender(entity, ext, this, pauseHandler)
        val click = ChatActionFunction(ext, action, resendCallback, 8)
        (binding as VoiceMessageBinding).voiceBubble.setOnClickListener(ClickActionListener(10, click))
        (binding as VoiceMessageBinding).voiceBubble.setOnLongClickListener(VoiceMsgLongClickListener(this, ext, entity))
        (binding as VoiceMessageBinding).voiceText.setOnLongClickListener(VoiceMsgLongClickListener(this, entity, ext))
    }

    override fun bubbleCorners(): BubbleCorners {
        return BubbleCorners(50.0F, 50.0F, 50.0F, 50.0F)
    }

    override fun bubbleColor(): Int {
        return ContextHolder.get().getColor(2131099706)
    }

    override fun isVoice(): Boolean {
        return true
    }

    fun bindVoiceText(ext: VoiceMsgExt) {
        (binding as VoiceMessageBinding).voiceText.visibility = if (ext.isToText) View.VISIBLE else View.GONE
        (binding as VoiceMessageBinding).voiceText.text = ext.voiceContent
        (binding as VoiceMessageBinding).voiceText.post(TaskRunnable(18, this, ext))
    }
}
