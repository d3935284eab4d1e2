package chatview

import app.chat3.ConversationActionCallback

/** Clearing an unread count needs no follow-up: success and failure are both ignored. */
class ClearUnreadCallback : ConversationActionCallback {
    override fun leaveGroup() {}

    override fun onAbort() {}
}
