/*
 * Applies a new member list of one group to each matching conversation row, handing the page view
 * a copy from deepCopy rather than editing the listed item.
 */
package app.chat

import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * A group's members changed (kind 0): its conversation row takes the new member list and count.
 */
class GroupMembersAction(
    private val pageView: MsgConversationPageView,
    private val groupId: String,
    private val members: ArrayList<GroupMemberInfoEntity>,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        for (conversation in pageView.adapter.snapshotConversations()) {
            if (conversation.groupId != groupId) continue
            val copy = conversation.deepCopy()
            copy.groupInfo?.let {
                // ArrayList(members) gives each copy its own list, so later changes to members do
                // not reach it.
                it.refreshMembers(ArrayList(members))
                it.memberCount = members.size
            }
            // Without group info, only the conversation's own count changes.
            copy.memberCount = members.size
            pageView.updateConversation(copy)
        }
    }
}
