package chatevents

/** EventBus event: the chat message [msgId] was forwarded (the image preview keeps the ids). */
class ForwardMsgEvent(@JvmField val msgId: String)
