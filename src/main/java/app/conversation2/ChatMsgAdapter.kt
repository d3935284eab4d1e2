package app.conversation2

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import app.loading.LoadDirection

/**
 * The message list of a chat screen, newest message first (index 0). The screen sets the binder
 * callbacks; the rows hand their clicks to them through ChatMsgDispatcher / ChatEventRouter.
 * Each row shows the message's text content (its type name when it has none), on the right for
 * the user's own messages.
 */
class ChatMsgAdapter : RecyclerView.Adapter<ChatMsgAdapter.MessageRow>() {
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
        get() = messages.first()

    /** The oldest message loaded. */
    val lastMessage: ChatMsgEntity
        get() = messages.last()

    fun addMessage(message: ChatMsgEntity) {
        messages.add(0, message)
        notifyItemInserted(0)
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

    /**
     * Puts a page of history ([page] oldest first) into the list: the first page replaces it,
     * an older page goes after the oldest message, a newer one before the newest.
     */
    fun addHistory(direction: LoadDirection, page: List<ChatMsgEntity>) {
        val newestFirst = page.reversed()
        when (direction) {
            LoadDirection.LoadInitial -> {
                messages.clear()
                messages.addAll(newestFirst)
                notifyDataSetChanged()
            }
            LoadDirection.LoadPrevious -> {
                val start = messages.size
                messages.addAll(newestFirst)
                notifyItemRangeInserted(start, newestFirst.size)
            }
            LoadDirection.LoadNext -> {
                messages.addAll(0, newestFirst)
                notifyItemRangeInserted(0, newestFirst.size)
            }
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageRow {
        val view = TextView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val padding = (12 * parent.resources.displayMetrics.density).toInt()
        view.setPadding(padding, padding / 2, padding, padding / 2)
        return MessageRow(view)
    }

    override fun onBindViewHolder(holder: MessageRow, position: Int) {
        val message = messages[position]
        val view = holder.itemView as TextView
        view.gravity = if (message.isSelf) Gravity.END else Gravity.START
        view.text = if (message.type == ChatMsgType.Text || message.type == ChatMsgType.TranslatedContent || message.type == ChatMsgType.Quote || message.type == ChatMsgType.VoiceToText) message.textExt().text else message.type.name
        view.setOnClickListener { textBinder?.invoke(message) }
        view.setOnLongClickListener {
            revokeBinder?.invoke(message)
            true
        }
    }

    class MessageRow(view: View) : RecyclerView.ViewHolder(view)

    /** [groupOwnerId] under the name the group info callback uses. */
    var ownerId: String
        get() = groupOwnerId
        set(value) {
            groupOwnerId = value
        }

    fun refreshMessage(message: ChatMsgEntity) = update(message)
}
