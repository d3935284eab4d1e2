package handler

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Shows a changed message again (after its image path or size was filled in). */
interface ChatMsgHandler {
    fun updateMessage(msg: ChatMsgEntity, notify: Boolean)
}
