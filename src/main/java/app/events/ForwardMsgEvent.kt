package app.events

import com.garrevex.phonelive.bean.ChatMsgEntity

/** EventBus event: [msg] was forwarded into the chat [chatId] (an open chat with that id shows it). */
class ForwardMsgEvent(val chatId: String, val msg: ChatMsgEntity)
