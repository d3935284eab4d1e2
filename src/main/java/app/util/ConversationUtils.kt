package app.util

import app.conversation2.ChooseFriendsAdapter

/** Chat picker list helpers. */
object ConversationUtils {
    /** Shows [conversations] (already ordered) as the picker's rows. */
    @JvmStatic
    fun submitConversations(adapter: ChooseFriendsAdapter, conversations: List<*>) {
        adapter.setFriendList(conversations)
    }
}
