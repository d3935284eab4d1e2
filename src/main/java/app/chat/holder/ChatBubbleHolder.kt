/*
 * Binds one outgoing chat bubble, either a text message or a voice message, depending on which
 * constructor built it. The type field picks the branch in every override. The loosely typed
 * fields targetViews and emojiIcons hold different objects per type, so each branch casts them
 * back to what its own constructor stored. bindContent draws the send status, content and
 * listeners for one message. For text, it also stores the message in the root layout's tag, which
 * getCornerRadii later reads to shape the bubble. For voice, one looping ValueAnimator per holder
 * drives the playing animation and is started or cancelled on each bind from the message's playing
 * flag.
 */
package app.chat.holder

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView

import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.BgStyle
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.garrevex.phonelive.bean.VoiceMsgExt
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView

import app.conversation2.BackgroundCorners
import app.conversation2.ChatEventRouter2
import app.conversation2.ChatEventRouterAlt
import app.conversation2.GradientBubbleBase
import app.popup.MultiClickListener
import app.popup.PopupButton
import app.ui.attach.ClickActionListener
import app.media.LocalizedStrings
import app.view.anim.AnimationUpdater
import app.dispatch5.TaskRunnable
import app.dispatch4.ActionHandler
import app.post2.ChatVoiceAction
import app.post2.ItemLongClickListener
import app.chat.ChatActionFunction
import functions.Callback
import databinding.TextHolderView
import databinding.VoiceSendBinding

class ChatBubbleHolder : GradientBubbleBase {
    // 0: text message bubble, 1: voice message bubble
    private val type: Int
    @JvmField val recyclerView: InterceptScrollingRecyclerView
    @JvmField val onPrimaryClick: Callback
    @JvmField val onSecondaryClick: Callback
    @JvmField val onTertiaryClick: Callback
    @JvmField val onQuaternaryClick: Callback
    @JvmField val onQuinaryClick: Callback
    @JvmField val onSenaryClick: Callback
    private val avatarView: ImageView
    private val nameView: TextView
    private val timeContainer: View
    // type 0: the views of the bubble, type 1: the voice playing animator
    val targetViews: Any
    // type 0: the extra callback, type 1: the voice animation frames
    val emojiIcons: Any
    /**
     * The long-press menus have button ids that are fixed per constructor. The text type uses copy
     * 1, resend 2, translate 4 and delete 5, and its voiceMenuItems adds to-text 7. The voice type
     * uses delete as id 3 in both lists. bindContent finds the translate button by its id, not by
     * its position in the list.
     */
    val menuItems: List<PopupButton>
    val voiceMenuItems: List<PopupButton>
    val pushMenuItems: List<PopupButton>
    /**
     * Both constructors set this to true, and isGradient returns it.
     */
    private val selectable: Boolean

    /** Type 1: the voice playing animator, as the playback handlers name it. */
    val playAnimator: Any
        get() = targetViews

    /**
     * Builds the text-bubble variant (type 0). The bubble view becomes the single target view, and
     * the extra router takes the slot that the voice variant uses for animation frames.
     */
    constructor(
        binding: TextHolderView,
        recyclerView: InterceptScrollingRecyclerView,
        onSuccess: ChatEventRouter2,
        onFailure: ChatEventRouter2,
        onPrimaryClick: ChatEventRouter2,
        onSecondaryClick: ChatEventRouter2,
        onTertiaryClick: ChatEventRouter2,
        onQuaternaryClick: ChatEventRouter2,
        onQuinaryClick: ChatEventRouter2,
        onSenaryClick: ChatEventRouter2,
        extraCallback: ChatEventRouter2
    ) : super(binding, onSuccess, onFailure) {
        type = 0
        this.recyclerView = recyclerView
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        this.onTertiaryClick = onTertiaryClick
        this.onQuaternaryClick = onQuaternaryClick
        this.onQuinaryClick = onQuinaryClick
        this.onSenaryClick = onSenaryClick
        // Stored untyped, so a reader has to cast it back to ChatEventRouter2 before using it.
        emojiIcons = extraCallback
        this.avatarView = binding.avatar
        this.nameView = binding.nameText
        this.timeContainer = binding.timeLayout
        targetViews = arrayOf<View>(binding.bubbleView)
        menuItems = listOf(
            PopupButton(
                1,
                R.drawable.ic_menu_item_copy,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_copy)
            ),
            PopupButton(
                2,
                R.drawable.ic_menu_item_resend,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_resend)
            ),
            PopupButton(
                4,
                R.drawable.ic_menu_item_translate,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_translate)
            ),
            PopupButton(
                5,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        // Same buttons as menuItems, plus the to-text button 7 between resend and translate.
        voiceMenuItems = listOf(
            PopupButton(
                1,
                R.drawable.ic_menu_item_copy,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_copy)
            ),
            PopupButton(
                2,
                R.drawable.ic_menu_item_resend,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_resend)
            ),
            PopupButton(
                7,
                R.drawable.ic_menu_item_tran_word,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_to_text)
            ),
            PopupButton(
                4,
                R.drawable.ic_menu_item_translate,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_translate)
            ),
            PopupButton(
                5,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        // Holds only a delete button, with id 5.
        pushMenuItems = listOf(
            PopupButton(
                5,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        selectable = true
    }

    /**
     * Builds the voice-bubble variant (type 1), which takes no extra router. The animation frame
     * ids fill emojiIcons and the looping animator fills targetViews instead.
     */
    constructor(
        binding: VoiceSendBinding,
        recyclerView: InterceptScrollingRecyclerView,
        onSuccess: ChatEventRouterAlt,
        onFailure: ChatEventRouterAlt,
        onPrimaryClick: ChatEventRouterAlt,
        onSecondaryClick: ChatEventRouterAlt,
        onTertiaryClick: ChatEventRouterAlt,
        onQuaternaryClick: ChatEventRouterAlt,
        onQuinaryClick: ChatEventRouterAlt,
        onSenaryClick: ChatEventRouterAlt
    ) : super(binding, onSuccess, onFailure) {
        avatarView = binding.avatar
        nameView = binding.nameText
        timeContainer = binding.timeLayout
        type = 1
        this.recyclerView = recyclerView
        this.onPrimaryClick = onPrimaryClick
        this.onSecondaryClick = onSecondaryClick
        this.onTertiaryClick = onTertiaryClick
        this.onQuaternaryClick = onQuaternaryClick
        this.onQuinaryClick = onQuinaryClick
        this.onSenaryClick = onSenaryClick
        // Delete here is id 3, unlike id 5 in the text variant.
        menuItems = listOf(
            PopupButton(
                3,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        voiceMenuItems = listOf(
            PopupButton(
                3,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.common_delete)
            )
        )
        // Holds two buttons, ids 5 and 6, with the copy and share_video labels.
        pushMenuItems = listOf(
            PopupButton(
                5,
                R.drawable.ic_menu_item_copy,
                -1,
                LocalizedStrings.getString(R.string.im_operate_menu_copy)
            ),
            PopupButton(
                6,
                R.drawable.ic_menu_item_delete,
                -1,
                LocalizedStrings.getString(R.string.share_video)
            )
        )
        // Six drawable ids, matching the six integer values 0 to 5 that the animator below
        // produces; the last two entries are the same drawable.
        emojiIcons = arrayOf(
            R.drawable.voice_bubble_1,
            R.drawable.voice_bubble_2,
            R.drawable.voice_bubble_3,
            R.drawable.voice_bubble_4,
            R.drawable.voice_bubble_5,
            R.drawable.voice_bubble_5
        )
        // Counts from 0 to 5 linearly over 3000 ms and restarts from 0 forever, so it runs until
        // bindContent cancels it. It is created once per holder and reused for every message bound
        // to it.
        targetViews = ValueAnimator.ofInt(0, 5).apply {
            duration = 3000L
            interpolator = LinearInterpolator()
            // this@ChatBubbleHolder is required because plain this inside apply is the animator;
            // the listener receives both the binding and the holder.
            addUpdateListener(AnimationUpdater(2, binding, this@ChatBubbleHolder))
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
        }
        selectable = true
    }

    /**
     * Rebinds the whole bubble for one message. A holder is bound again for other messages, so
     * every view state and listener is set on both sides of each flag rather than only when the
     * flag is on.
     */
    override fun bindContent(chatMessageEntity: ChatMsgEntity) {
        when (type) {
            0 -> {
                val textHolderView = binding as TextHolderView
                // This must be set before corners are computed, because getCornerRadii reads the
                // tag to choose the shape. It falls back to defaultCornerRadii when the tag is not
                // a ChatMsgEntity.
                textHolderView.rootLayout.tag = chatMessageEntity
                when (chatMessageEntity.status) {
                    // Visibility 8 is View.GONE and 0 is View.VISIBLE, so the fail icon shows only
                    // for FAILED.
                    ChatMsgStatus.SENDING -> textHolderView.failIcon.setVisibility(8)
                    ChatMsgStatus.FAILED -> textHolderView.failIcon.visibility = 0
                    ChatMsgStatus.SUCCEED -> textHolderView.failIcon.visibility = 8
                }
                // Rebound on each bind so that the click carries the message currently shown, not
                // one from an earlier bind.
                textHolderView.failIcon.setOnClickListener(MultiClickListener(29, this, chatMessageEntity))
                val textMsgExt = chatMessageEntity.textExt()
                textHolderView.messageText.text = textMsgExt.text
                // Posted rather than run at once, so the work runs from the view's message queue
                // after this bind returns, with the new text already set.
                textHolderView.messageText.post(TaskRunnable(17, this, textMsgExt))
                if (textMsgExt.isTranslated) {
                    textHolderView.translatedText.visibility = 0
                    textHolderView.translateDivider.visibility = 0
                    textHolderView.translatedText.text = textMsgExt.translatedText
                    // The menu list lives as long as the holder, so the translate button's label
                    // is rewritten on every bind. Dropping either branch would leave the previous
                    // message's label in place.
                    menuItems.find { it.buttonId == 4 }?.apply {
                        text = LocalizedStrings.getString(R.string.im_operate_menu_en_1080)
                    }
                } else {
                    textHolderView.translatedText.visibility = 8
                    textHolderView.translateDivider.visibility = 8
                    menuItems.find { it.buttonId == 4 }?.apply {
                        text = LocalizedStrings.getString(R.string.im_operate_menu_translate)
                    }
                }
                // The bubble's long press is rebound with the current message, the same way as the
                // fail icon.
                textHolderView.bubbleView.setOnLongClickListener(
                    ItemLongClickListener(
                        10,
                        chatMessageEntity,
                        this
                    )
                )
            }

            else -> {
                val voiceSendBinding = binding as VoiceSendBinding
                // Progress is set before the status switch, so the bar already holds the current
                // value when SENDING makes it visible.
                voiceSendBinding.sendProgress.setCurProgress(chatMessageEntity.sendProgress.toFloat())
                when (chatMessageEntity.status) {
                    ChatMsgStatus.SENDING -> {
                        voiceSendBinding.failIcon.visibility = 8
                        voiceSendBinding.sendProgress.visibility = 0
                    }

                    ChatMsgStatus.FAILED -> {
                        voiceSendBinding.failIcon.visibility = 0
                        voiceSendBinding.sendProgress.visibility = 8
                    }

                    ChatMsgStatus.SUCCEED -> {
                        voiceSendBinding.failIcon.visibility = 8
                        voiceSendBinding.sendProgress.visibility = 8
                    }
                }
                // Rebound on each bind with the current message, as in the text branch.
                voiceSendBinding.failIcon.setOnClickListener(RetryClickListener(0, this, chatMessageEntity))
                val voiceMsgExt = chatMessageEntity.voiceExt()
                // Shows the raw number followed by " s"; for example, 12 becomes "12 s".
                voiceSendBinding.durationText.text = "${voiceMsgExt.duration} s"
                // Both start and cancel are needed because the animator is shared across binds. On
                // cancel, the icon is set to voice_bubble_5 so a stopped bubble shows a fixed
                // image.
                if (voiceMsgExt.isPlaying) {
                    (targetViews as ValueAnimator).start()
                } else {
                    (targetViews as ValueAnimator).cancel()
                    voiceSendBinding.voiceIcon.setImageResource(R.drawable.voice_bubble_5)
                }
                // The playing indicator follows the same flag as the animator, so the two stay in
                // step.
                voiceSendBinding.playingIndicator.visibility = if (voiceMsgExt.isPlaying) 0 else 8
                bindVoiceText(voiceMsgExt)
                // A single stop-handler instance is shared three ways: it is installed as the
                // message's onStop hook, wrapped by the pause callback, and passed to the click
                // function. Every stop path therefore reaches the same handler.
                val callback = PlaybackStopHandler(this, 0)
                voiceMsgExt.onStop = ActionHandler(22, chatMessageEntity, callback)
                val callback2 = ActivityPauseCallback(this, callback, 1)
                val chatVoiceAction = ChatVoiceAction(
                    voiceMsgExt, chatMessageEntity, this,
                    callback2, 2
                )
                // A tap on the bubble goes through ChatActionFunction, which receives the voice
                // data, the stop handler and the play action built above.
                voiceSendBinding.voiceBubble.setOnClickListener(
                    ClickActionListener(
                        11,
                        ChatActionFunction(
                            voiceMsgExt,
                            callback,
                            chatVoiceAction,
                            10
                        )
                    )
                )
                // Both the bubble and the transcript text get a long-press listener for the same
                // message, so a long press on either area is handled for this message.
                voiceSendBinding.voiceBubble.setOnLongClickListener(
                    SelfVoiceMsgLongClickListener(
                        this,
                        voiceMsgExt,
                        chatMessageEntity
                    )
                )
                voiceSendBinding.voiceText.setOnLongClickListener(
                    SelfVoiceMsgLongClickListener(
                        this,
                        chatMessageEntity,
                        voiceMsgExt
                    )
                )
            }
        }
    }

    /**
     * Text bubbles take their shape from the message's bgStyle, read through the root layout's
     * tag. Single and Tail get (16, 4, 16, 16), while Head and Body get (16, 4, 4, 16), so the two
     * pairs differ only in the third value.
     */
    override fun getCornerRadii(): BackgroundCorners {
        return when (type) {
            0 -> {
                // The is check covers both a null tag and a tag that is not a message. Either
                // case, or a bgStyle that no branch matches, returns defaultCornerRadii.
                if ((binding as TextHolderView).rootLayout.tag is ChatMsgEntity) {
                    val tag = (binding as TextHolderView).rootLayout.tag as ChatMsgEntity
                    val bgStyle = tag.bgStyle
                    when (bgStyle) {
                        BgStyle.Single -> return BackgroundCorners(16.0f, 4.0f, 16.0f, 16.0f)
                        BgStyle.Head -> return BackgroundCorners(16.0f, 4.0f, 4.0f, 16.0f)
                        BgStyle.Body -> return BackgroundCorners(16.0f, 4.0f, 4.0f, 16.0f)
                        BgStyle.Tail -> return BackgroundCorners(16.0f, 4.0f, 16.0f, 16.0f)
                    }
                }
                defaultCornerRadii
            }

            else -> {
                // Voice bubbles use 50 for all four values, whatever the message.
                BackgroundCorners(50.0f, 50.0f, 50.0f, 50.0f)
            }
        }
    }

    /**
     * Both branches return selectable, which each constructor sets to true, so either type reports
     * true.
     */
    override fun isGradient(): Boolean {
        return when (type) {
            0 -> {
                selectable
            }
            else -> {
                selectable
            }
        }
    }

    override fun avatarView(): ImageView {
        return when (type) {
            0 -> {
                avatarView
            }
            else -> {
                avatarView
            }
        }
    }

    /**
     * Both types return the view bound from binding.nameText.
     */
    override fun timeView(): TextView {
        return when (type) {
            0 -> {
                nameView
            }
            else -> {
                nameView
            }
        }
    }

    override fun timeContainer(): View {
        return when (type) {
            0 -> {
                timeContainer
            }
            else -> {
                timeContainer
            }
        }
    }

    /**
     * Type 0 returns the one-element array built in the constructor. Type 1 builds a new
     * two-element array of voiceBubble and voiceText on each call, because its targetViews holds
     * the animator.
     */
    override fun getTargetViews(): Array<View> {
        return when (type) {
            0 -> {
                // This unchecked cast holds only because the text constructor stored an
                // Array<View> here.
                targetViews as Array<View>
            }
            else -> {
                val voiceSendBinding = binding as VoiceSendBinding
                arrayOf(
                    voiceSendBinding.voiceBubble,
                    voiceSendBinding.voiceText
                )
            }
        }
    }

    /**
     * Public, and also called at the end of the voice branch of bindContent. The transcript text
     * is set whether or not it is shown; only isToText decides its visibility.
     */
    fun bindVoiceText(voiceMsgExt: VoiceMsgExt) {
        (binding as VoiceSendBinding).apply {
            voiceText.visibility = if (voiceMsgExt.isToText) 0 else 8
            voiceText.text = voiceMsgExt.voiceContent
            // Posted like the text branch's work, so it runs after the new transcript is in place.
            voiceText.post(TaskRunnable(19, this@ChatBubbleHolder, voiceMsgExt))
        }
    }
}
