package app.callbacks

import app.chat3.ConversationActionCallback

/**
 * Answer of a conversation action whose outcome the caller does not show, chosen by kind: 10 the
 * open chat was marked read (the conversation list refreshes itself from the IM events).
 */
class ListenerHolder(val kind: Int) : ConversationActionCallback {
    override fun leaveGroup() {}

    override fun onAbort() {}
}
