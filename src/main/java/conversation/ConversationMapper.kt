package conversation

import android.content.Context
import android.content.Intent
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.ForwardImMsgActivity

/**
 * Hands chat messages over to the screens that act on them.
 */
object ConversationMapper {
    /**
     * Opens the forward screen for [msg], which came from the chat [chatId]: the user picks the
     * conversations to send it to.
     */
    @JvmStatic
    fun forwardMessage(context: Context, msg: ChatMsgEntity, chatId: String) {
        ForwardImMsgActivity.forwardedMessage = msg
        ForwardImMsgActivity.forwardedText = ""
        val intent = Intent(context, ForwardImMsgActivity::class.java)
        intent.putExtra("chatId", chatId)
        context.startActivity(intent)
    }

    /** The given conversations as a list (for the manager's list calls). */
    @JvmStatic
    fun toList(vararg conversations: ConversationEntity): List<ConversationEntity> = conversations.toList()
}
