package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Told each time a message being sent changes: queued, progress, sent or failed. */
interface ThumbReadyCallback {
    fun onMessageUpdate(msg: ChatMsgEntity)
}
