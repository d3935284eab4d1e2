package app.chat3

/** Receives the one-to-one conversation list page by page (ChatManager.loadConversations). */
interface ConversationListCallback {
    /** One page of ConversationEntity. */
    fun updateConversations(conversations: List<*>)

    /** A page came back and more pages follow. */
    fun onPageLoaded()

    /** The last page came back (or the load failed). */
    fun onLoadFinished()
}
