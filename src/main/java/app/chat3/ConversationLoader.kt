package app.chat3

/** Collects conversation pages for a chooser list, then shows them or reports the failure. */
interface ConversationLoader {
    fun addConversations(pageConversation: List<Any>)

    fun refreshList()

    fun showToast()
}
