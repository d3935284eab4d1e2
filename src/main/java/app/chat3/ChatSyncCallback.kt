package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** An open chat screen kept in step with the IM session (ChatManager.historyCallbacks). */
interface ChatSyncCallback : ConversationHistoryClearCallback {
    /** Fills in the current user's name and avatar on a message about to be sent. */
    fun setSenderInfo(entity: ChatMsgEntity)
}
