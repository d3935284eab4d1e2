package app.chat.action

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Runs the menu action at [position] on a chat message (ActionHandler kind 28 hands it on). */
interface MessageActionHandler {
    fun onAction(msg: ChatMsgEntity, position: Int)
}
