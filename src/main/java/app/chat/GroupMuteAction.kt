package app.chat

import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * A group's "do not disturb" changed: its conversation in the list shows the new state.
 */
class GroupMuteAction(
    private val pageView: MsgConversationPageView,
    private val groupId: String,
    private val muted: Boolean,
) : () -> Unit {
    override fun invoke() {
        for (conversation in pageView.adapter.snapshotConversations()) {
            if (conversation.groupId != groupId) continue
            val copy = conversation.deepCopy()
            copy.notDisturbStatus = muted
            pageView.updateConversation(copy)
        }
    }
}
