package app.chat3

/** An open chat screen, told when a conversation's history was cleared (ChatManager.historyCallbacks). */
interface ConversationHistoryClearCallback {
    fun onHistoryCleared(conversationId: String) {}
}
