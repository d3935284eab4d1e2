package app.adapters

import app.chat3.ConversationListCallback
import com.garrevex.phonelive.chat.activity.BaseChatListActivity

/**
 * Callbacks by [kind]; 5: the one-to-one conversation pages for the create-group friend picker
 * (ChatManager.loadConversations): each page is added to the list, and an empty list shows the
 * empty view once the last page came back.
 */
class TaggedCallback(val kind: Int, val target: Any) : ConversationListCallback, com.tencent.imsdk.v2.V2TIMCallback {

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

    /** Kind 13: the IM logout after a sign-out finished; the chat manager drops the old user's state. */
    override fun onSuccess() {
        when (kind) {
            13 -> (target as app.chat3.ChatManager).clearState()
            // Kind 6: do-not-disturb of the group was switched on; the settings screen redraws its icon.
            6 -> (target as com.garrevex.phonelive.chat.activity.ManagerGroupActivity).bindGroupInfo()
        }
    }

    override fun onError(code: Int, desc: String?) {
        when (kind) {
            13 -> (target as app.chat3.ChatManager).clearState()
        }
    }
}
