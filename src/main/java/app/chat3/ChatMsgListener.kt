package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Told about the messages of a chat as they are added, changed or sent. */
interface ChatMsgListener {
    fun onDataChanged()

    fun onMessageAdded(msgEntity: ChatMsgEntity)

    fun onMessageUpdated(msgEntity: ChatMsgEntity, position: Boolean)

    fun onMessageProgress(msgEntity: ChatMsgEntity, progress: Int)
}
