package app.chat

import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * A group changed: kind 0 its avatar, kind 1 its member list was loaded (the avatar is made of the
 * members'), kind 2 it was removed (the row shows the group as gone). Its list row is redrawn.
 */
class GroupAction(
    private val pageView: MsgConversationPageView,
    private val groupId: String,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        for (conversation in pageView.adapter.snapshotConversations()) {
            if (conversation.groupId != groupId) continue
            val copy = conversation.deepCopy()
            if (kind == 2) {
                copy.groupInfo?.isNotExist = true
            }
            pageView.updateConversation(copy)
        }
    }
}
