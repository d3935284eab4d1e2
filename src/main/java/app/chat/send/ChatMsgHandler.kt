package app.chat.send

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Sends a chat message again (ActionRunner's last kind: resend = true for a failed message). */
interface ChatMsgHandler {
    fun sendMessage(msg: ChatMsgEntity, resend: Boolean)
}
