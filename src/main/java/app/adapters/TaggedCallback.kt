package app.adapters

import app.chat3.ConversationListCallback
import com.garrevex.phonelive.chat.activity.BaseChatListActivity

/**
 * Callbacks by [kind]; 5: the one-to-one conversation pages for the create-group friend picker
 * (ChatManager.loadConversations): each page is added to the list, and an empty list shows the
 * empty view once the last page came back.
 */
class TaggedCallback(val kind: Int, val target: Any) : ConversationListCallback {

    override fun updateConversations(conversations: List<*>) {
        when (kind) {
            5 -> (target as BaseChatListActivity).adapter.addMembers(conversations)
        }
    }

    override fun onPageLoaded() {}

    override fun onLoadFinished() {
        when (kind) {
            5 -> {
                val activity = target as BaseChatListActivity
                if (activity.adapter.items.isEmpty()) activity.showEmptyView()
            }
        }
    }
}
