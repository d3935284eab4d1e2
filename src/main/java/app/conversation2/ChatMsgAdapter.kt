package app.conversation2

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.chat.binding.VoiceHolderView
import app.binding.ExtraContentBinding
import app.chat.holder.ChatBubbleHolder
import app.chat.holder.CompactGroupViewHolder
import app.chat.holder.GroupInvitationViewHolder
import app.compat.CompactGroupBinding
import app.chat.holder.PrivateChatHeadViewHolder
import app.chat.holder.TextBubbleHolder
import app.chat.holder.ImageMessageHolder
import app.chat.holder.SuperTextMessageHolder
import app.binding.ImageMessageBinding
import app.binding.ConstraintMessageBinding
import app.binding.FrameMessageBinding
import app.binding.StatusMessageBinding
import app.binding.StatusTextMessageBinding
import app.chat.holder.ConstraintMessageHolder
import app.chat.holder.EllipsizeMessageHolder
import app.chat.holder.EmojiMessageHolder
import app.chat.holder.FrameMessageHolder
import app.chat.holder.StatusMessageHolder
import app.chat.holder.StatusTextMessageHolder
import app.common.ChooseGroupImageBinding
import app.chat.holder.VoiceMsgViewHolder
import app.chat.holder.ReceivedMessageViewHolder
import app.chat.holder.SentMessageViewHolder
import app.view.ImageHolderView
import app.view.ImageHolderView2
import app.binding.VoiceMessageBinding
import app.message.BubbleMessageViewHolder
import app.quote.QuoteBinding
import databinding.VoiceSendBinding
import app.layout.GroupInfoBinding
import chat.convert.getMsgSummary
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgViewStyle
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.view.InterceptScrollingRecyclerView
import com.tencent.imsdk.v2.V2TIMMessage
import app.loading.LoadDirection
import databinding.TextHolderView
import timeline.compareWithPrevious
import ui.ButtonItemBinding

/**
 * The message list of a chat screen, oldest message first (the chat head, when shown, at index 0),
 * shown from the bottom up. Each view style gets its bubble holder; the holders hand their clicks
 * to the binder callbacks the screen sets, through ChatEventRouter, ChatEventRouter2,
 * ChatEventRouterAlt and ChatMsgDispatcher (each kind of those picks one binder); a group
 * invitation card opens its invitation itself (GroupInvitationViewHolder). Styles without a
 * bubble of their own (prompts, recalled messages) show their one-line summary in the middle.
 */
class ChatMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val messages = ArrayList<ChatMsgEntity>()

    /** The group owner's user id in a group chat ("" otherwise); the screen sets it. */
    var groupOwnerId: String = ""

    /** In a group chat: the member behind a sender id (the screen sets it; null elsewhere). */
    var groupCallback: ((String) -> GroupMemberInfoEntity?)? = null

    var textBinder: ((Any?) -> Any?)? = null
    var imageBinder: ((Any?) -> Any?)? = null
    var videoBinder: ((Any?) -> Any?)? = null
    var voiceBinder: ((Any?) -> Any?)? = null
    var locationBinder: ((Any?) -> Any?)? = null
    var linkBinder: ((Any?) -> Any?)? = null
    var stickerBinder: ((Any?) -> Any?)? = null
    var revokeBinder: ((Any?) -> Any?)? = null
    var redPacketBinder: ((Any?) -> Any?)? = null
    var systemBinder: ((Any?) -> Any?)? = null
    var fileBinder: ((Any?) -> Any?)? = null
    var cardBinder: ((Any?) -> Any?)? = null
    var callBinder: ((Any?) -> Any?)? = null
    var notifyBinder: ((Any?) -> Any?)? = null
    var emptyBinder: ((Any?) -> Any?)? = null
    var loadingBinder: (() -> Any?)? = null

    /** The newest message. */
    val firstMessage: ChatMsgEntity
        get() = messages.last()

    /** The oldest message loaded (the one older pages are asked before). */
    val lastMessage: ChatMsgEntity
        get() = messages.first()

    /** The top of the list: the oldest message loaded (or the chat head). */
    fun getHeaderMessage(): ChatMsgEntity = messages.first()

    /** A new message goes after the newest, which gets its time label and run of bubbles. */
    fun addMessage(message: ChatMsgEntity) {
        messages.lastOrNull()?.let {
            message.compareWithPrevious(it, false)
            notifyItemChanged(messages.size - 1)
        }
        messages.add(message)
        notifyItemInserted(messages.size - 1)
    }

    /** Replaces the message with the same id and redraws its row; an unknown id is ignored. */
    fun update(message: ChatMsgEntity) {
        val index = messages.indexOfFirst { it.id == message.id }
        if (index != -1) {
            messages[index] = message
            notifyItemChanged(index)
        }
    }

    fun updateMessage(message: ChatMsgEntity) = update(message)

    fun refreshMessage(message: ChatMsgEntity) = update(message)

    fun onItemsInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)

    /**
     * Puts a page of history ([page] oldest first) into the list: the first page replaces it,
     * an older page goes before the oldest message, a newer one after the newest.
     */
    fun addHistory(direction: LoadDirection, page: List<ChatMsgEntity>) {
        when (direction) {
            LoadDirection.LoadInitial -> {
                messages.clear()
                messages.addAll(page)
                notifyDataSetChanged()
            }
            LoadDirection.LoadPrevious -> {
                messages.addAll(0, page)
                notifyItemRangeInserted(0, page.size)
            }
            LoadDirection.LoadNext -> page.forEach { addMessage(it) }
        }
    }

    fun removeMessage(message: ChatMsgEntity) {
        val index = messages.indexOfFirst { it.id == message.id }
        if (index != -1) {
            messages.removeAt(index)
            notifyItemRemoved(index)
        }
    }

    override fun getItemCount(): Int = messages.size

    override fun getItemViewType(position: Int): Int = messages[position].msgStyle().ordinal

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rv = parent as InterceptScrollingRecyclerView
        val inflater = LayoutInflater.from(parent.context)
        fun row(layout: Int): View = inflater.inflate(layout, parent, false)
        return when (ChatMsgViewStyle.entries[viewType]) {
            ChatMsgViewStyle.TextLeft -> {
                val v = row(R.layout.chat_row_text_left)
                TextBubbleHolder(
                    VoiceHolderView(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        header(v.findViewById(R.id.msg_sender)), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_text),
                        v.findViewById(R.id.msg_divider), v.findViewById(R.id.msg_translation),
                    ),
                    rv, ChatEventRouterAlt(this, 3), ChatMsgDispatcher(3, this),
                    ChatMsgDispatcher(21, this), ChatEventRouter(this, 0x12), ChatEventRouter(this, 4),
                    ChatEventRouter(this, 0), ChatEventRouter(this, 0x1d), ChatEventRouter2(this, 11), ChatEventRouter2(this, 2),
                )
            }
            ChatMsgViewStyle.TextRight -> {
                val v = row(R.layout.chat_row_text_right)
                ChatBubbleHolder(
                    TextHolderView(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_row), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_fail),
                        v.findViewById(R.id.msg_text), v.findViewById(R.id.msg_translation), v.findViewById(R.id.msg_divider),
                    ),
                    rv, ChatEventRouter2(this, 4), ChatEventRouter2(this, 3), ChatEventRouter2(this, 2), ChatEventRouter2(this, 5),
                    ChatEventRouter2(this, 6), ChatEventRouter2(this, 7), ChatEventRouter2(this, 0), ChatEventRouter2(this, 11),
                    ChatEventRouter2(this, 12),
                )
            }
            ChatMsgViewStyle.VoiceLeft -> {
                val v = row(R.layout.chat_row_voice_left)
                VoiceMsgViewHolder(
                    VoiceMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_name), v.findViewById(R.id.msg_sender),
                        QuoteBinding.bind(v.findViewById(R.id.msg_quote)), v.findViewById(R.id.msg_duration),
                        v.findViewById(R.id.msg_voice_icon), v.findViewById(R.id.msg_unread), v.findViewById(R.id.msg_playing),
                        v.findViewById(R.id.msg_idle), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_voice_text),
                    ),
                    rv, ChatEventRouterAlt(this, 3), ChatEventRouterAlt(this, 1), ChatEventRouterAlt(this, 6), ChatEventRouterAlt(this, 11),
                    ChatEventRouterAlt(this, 8), ChatEventRouterAlt(this, 7), ChatEventRouterAlt(this, 6), ChatEventRouterAlt(this, 0),
                )
            }
            ChatMsgViewStyle.VoiceRight -> {
                val v = row(R.layout.chat_row_voice_right)
                ChatBubbleHolder(
                    VoiceSendBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_fail), v.findViewById(R.id.msg_duration),
                        v.findViewById(R.id.msg_voice_icon), v.findViewById(R.id.msg_playing), v.findViewById(R.id.msg_bubble),
                        v.findViewById(R.id.msg_voice_text),
                    ),
                    rv, ChatEventRouterAlt(this, 3), ChatEventRouterAlt(this, 1), ChatEventRouterAlt(this, 12), ChatEventRouterAlt(this, 0),
                    ChatEventRouterAlt(this, 2), ChatEventRouterAlt(this, 18), ChatEventRouterAlt(this, 9), ChatEventRouterAlt(this, 21),
                )
            }
            ChatMsgViewStyle.ImgRight -> {
                val v = row(R.layout.chat_row_image_right)
                SentMessageViewHolder(
                    ImageHolderView2(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_card), v.findViewById(R.id.msg_image), v.findViewById(R.id.msg_progress),
                        v.findViewById(R.id.msg_placeholder), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatEventRouter2(this, 2), ChatEventRouter2(this, 3), ChatEventRouter2(this, 16), ChatEventRouter2(this, 4),
                    ChatEventRouter2(this, 17), ChatEventRouter2(this, 6), ChatEventRouterAlt(this, 0), ChatEventRouterAlt(this, 2),
                )
            }
            ChatMsgViewStyle.ImgLeft -> {
                val v = row(R.layout.chat_row_image_left)
                ReceivedMessageViewHolder(
                    ImageHolderView(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        ViewBinding { v.findViewById(R.id.msg_extra) }, v.findViewById(R.id.msg_card), v.findViewById(R.id.msg_image),
                        v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_placeholder), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatEventRouter2(this, 2), ChatEventRouter2(this, 3), ChatEventRouter2(this, 16), ChatEventRouter2(this, 16),
                    ChatEventRouter2(this, 17), ChatEventRouter2(this, 6), ChatEventRouter2(this, 6), ChatEventRouter2(this, 0), ChatEventRouter2(this, 0),
                )
            }
            ChatMsgViewStyle.PrivateChatHead -> {
                val v = row(R.layout.chat_row_head)
                PrivateChatHeadViewHolder(
                    ButtonItemBinding(v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_text)),
                    ChatEventRouterAlt(this, 3), ChatEventRouterAlt(this, 1),
                )
            }
            ChatMsgViewStyle.GroupInviteLeft -> {
                val v = row(R.layout.chat_row_group_invite_left)
                GroupInvitationViewHolder(
                    app.view.ViewBinder(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_bubble), v.findViewById(R.id.invite_header), v.findViewById(R.id.invite_title),
                        v.findViewById(R.id.invite_description), ExtraContentBinding.bind(v.findViewById(R.id.msg_sender)),
                    ),
                    rv, ChatEventRouter(this, 2), ChatEventRouter(this, 4), ChatEventRouter(this, 0),
                )
            }
            ChatMsgViewStyle.GroupInviteRight -> {
                val v = row(R.layout.chat_row_group_invite_right)
                CompactGroupViewHolder(
                    CompactGroupBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_bubble), v.findViewById(R.id.invite_header), v.findViewById(R.id.invite_title),
                        v.findViewById(R.id.invite_description),
                    ),
                    rv, ChatEventRouter(this, 2), ChatEventRouter(this, 4), ChatEventRouter(this, 0),
                )
            }
            // A shared image post, received and sent (ChatMsgDispatcher: 2 sender's home,
            // 3 mention, 5 forward, 0 recall, 7 open in the player, 11 the failed-message dialog).
            ChatMsgViewStyle.PostImageLeft -> {
                val v = row(R.layout.chat_row_post_left)
                SuperTextMessageHolder(
                    ChooseGroupImageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_bubble), GroupInfoBinding.bind(v.findViewById(R.id.msg_sender)),
                        v.findViewById(R.id.msg_time_layout), v.findViewById(R.id.post_author), v.findViewById(R.id.msg_time),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.post_image), v.findViewById(R.id.post_avatar),
                    ),
                    rv, ChatMsgDispatcher(2, this), ChatMsgDispatcher(3, this), ChatMsgDispatcher(5, this), ChatMsgDispatcher(0, this), ChatMsgDispatcher(7, this),
                )
            }
            ChatMsgViewStyle.PostImageRight -> {
                val v = row(R.layout.chat_row_post_right)
                ImageMessageHolder(
                    ImageMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.post_image), v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatMsgDispatcher(2, this), ChatMsgDispatcher(3, this), ChatMsgDispatcher(11, this),
                    ChatMsgDispatcher(5, this), ChatMsgDispatcher(0, this), ChatMsgDispatcher(7, this),
                )
            }
            // Text, video and voice posts, wired as the image posts (the same binders through the
            // router kinds that reach them: sender's home, mention, forward, recall, player, resend).
            ChatMsgViewStyle.PostTextLeft -> {
                val v = row(R.layout.chat_row_post_text_left)
                EllipsizeMessageHolder(
                    ChooseGroupImageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_bubble), GroupInfoBinding.bind(v.findViewById(R.id.msg_sender)),
                        v.findViewById(R.id.msg_time_layout), v.findViewById(R.id.post_author), v.findViewById(R.id.msg_time),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.post_avatar), v, // accessoryView: unused by this holder
                    ),
                    rv, ChatEventRouter(this, 2), ChatEventRouter(this, 3), ChatEventRouter(this, 4), ChatEventRouter(this, 0), ChatEventRouter2(this, 9),
                )
            }
            ChatMsgViewStyle.PostTextRight -> {
                val v = row(R.layout.chat_row_post_text_right)
                FrameMessageHolder(
                    FrameMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatEventRouter2(this, 2), ChatEventRouterAlt(this, 1), ChatEventRouterAlt(this, 12),
                    ChatEventRouterAlt(this, 0), ChatMsgDispatcher(0, this), ChatMsgDispatcher(7, this),
                )
            }
            ChatMsgViewStyle.PostVideoLeft -> {
                val v = row(R.layout.chat_row_post_video_left)
                ConstraintMessageHolder(
                    ConstraintMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.post_video), v.findViewById(R.id.post_duration), GroupInfoBinding.bind(v.findViewById(R.id.msg_sender)),
                    ),
                    rv, ChatMsgDispatcher(2, this), ChatMsgDispatcher(3, this), ChatMsgDispatcher(5, this), ChatMsgDispatcher(0, this), ChatMsgDispatcher(7, this),
                )
            }
            ChatMsgViewStyle.PostVideoRight -> {
                val v = row(R.layout.chat_row_post_video_right)
                StatusMessageHolder(
                    StatusMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.post_video), v.findViewById(R.id.post_duration), v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatMsgDispatcher(2, this), ChatMsgDispatcher(3, this), ChatMsgDispatcher(11, this),
                    ChatMsgDispatcher(5, this), ChatEventRouter(this, 0), ChatEventRouter(this, 7),
                )
            }
            ChatMsgViewStyle.PostVoiceLeft -> {
                val v = row(R.layout.chat_row_post_voice_left)
                EmojiMessageHolder(
                    ChooseGroupImageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.msg_bubble), GroupInfoBinding.bind(v.findViewById(R.id.msg_sender)),
                        v.findViewById(R.id.msg_time_layout), v.findViewById(R.id.msg_time), v.findViewById(R.id.post_title),
                        v.findViewById(R.id.post_voice), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                    ),
                    rv, ChatEventRouter(this, 2), ChatEventRouter(this, 3), ChatEventRouter(this, 4), ChatEventRouter(this, 0), ChatEventRouter(this, 7),
                )
            }
            ChatMsgViewStyle.PostVoiceRight -> {
                val v = row(R.layout.chat_row_post_voice_right)
                StatusTextMessageHolder(
                    StatusTextMessageBinding(
                        v, v.findViewById(R.id.msg_avatar), v.findViewById(R.id.post_avatar), v.findViewById(R.id.post_author),
                        v.findViewById(R.id.post_title), v.findViewById(R.id.msg_bubble), v.findViewById(R.id.msg_time), v.findViewById(R.id.msg_time_layout),
                        v.findViewById(R.id.post_voice), v.findViewById(R.id.msg_progress), v.findViewById(R.id.msg_fail),
                    ),
                    rv, ChatEventRouter(this, 2), ChatEventRouter(this, 3), ChatEventRouter(this, 0xb),
                    ChatEventRouter(this, 4), ChatEventRouter(this, 0), ChatEventRouter(this, 7),
                )
            }
            else -> TipRow(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                gravity = Gravity.CENTER
                setTextColor(0x99FFFFFF.toInt())
                val padding = (8 * parent.resources.displayMetrics.density).toInt()
                setPadding(padding, padding, padding, padding)
            })
        }
    }

    private fun header(root: View): ViewBinding = GroupInfoBinding.bind(root)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val message = messages[position]
        when (holder) {
            is ChatMessageBaseHolder -> holder.bind(message)
            is BubbleMessageViewHolder -> holder.bind(message)
            is TipRow -> holder.text.text = (message.sdkMsg as? V2TIMMessage)?.getMsgSummary(false)
                ?: message.promptExtOrNull() ?: message.type.name
        }
    }

    private fun ChatMsgEntity.promptExtOrNull(): String? =
        runCatching { promptExt<Any?>().content as? String }.getOrNull()

    /** A prompt, a recalled message or a message without a bubble: its summary, centred. */
    class TipRow(@JvmField val text: TextView) : RecyclerView.ViewHolder(text)

    /** [groupOwnerId] under the name the group info callback uses. */
    var ownerId: String
        get() = groupOwnerId
        set(value) {
            groupOwnerId = value
        }
}
