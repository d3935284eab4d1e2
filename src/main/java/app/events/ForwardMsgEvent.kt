package app.events

import com.garrevex.phonelive.bean.ChatMsgEntity

/** EventBus event: [msg] was forwarded into the chat [chatId] (an open chat with that id shows it). */
class ForwardMsgEvent(val chatId: String, val msg: ChatMsgEntity) {
    /** The forwarded message's id (the image preview keeps these). */
    val msgId: String get() = msg.id
}
