package status

import app.chat3.CreatorCenterPresenter
import chat.image.ConversationListFragment
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Receives the online states of the peers of private conversations. Kind 8: the conversation
 * list ([conversations] shown by [fragment]) redraws each peer's row with its state.
 */
class OnlineStatusCallback(
    private val kind: Int,
    private val conversations: List<ConversationEntity>,
    private val fragment: ConversationListFragment,
) : CreatorCenterPresenter {
    override fun onUserStatus(userId: String, online: Boolean) {
        if (kind != 8 || !fragment.isViewAttached()) return
        for (conversation in conversations) {
            if (conversation.isGroup || conversation.userId != userId) continue
            if (conversation.isOnline == online) continue
            val copy = conversation.deepCopy()
            copy.isOnline = online
            fragment.binding.pageView.updateConversation(copy)
        }
    }
}
