/*
 * Turns the IM SDK's group callbacks into calls on the manager's listeners. A dismissal, or a kick
 * of the current user, is first recorded with updateGroupStatus and then announced. Other member
 * and info changes only ask listeners to refresh.
 */
package app.chat3

import app.account.AccountManager
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/**
 * The manager's IM group listener: records dismissed and kicked states and tells the chat and
 * group listeners.
 */
class GroupListener(private val manager: ChatManager) : V2TIMGroupListener() {
    /**
     * Chat listeners are told before group listeners, so a listener in both sets is told twice.
     */
    private fun each(action: (ConversationEventListener) -> Unit) {
        manager.chatListeners.forEach(action)
        manager.groupListeners.forEach(action)
    }

    override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo?) {
        manager.updateGroupStatus(groupID, true, false, emptyList())
        each { it.onGroupDismissed(groupID) }
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>) {
        val uid = AccountManager.getInstance().getUid()
        // The kicked list is matched against the logged-in uid. Only the current user's removal
        // changes the recorded status: the kicked flag is set to true and the member list is
        // passed along.
        if (memberList.any { it.userID == uid }) {
            manager.updateGroupStatus(groupID, false, true, memberList)
            each { it.onGroupRemoved(groupID) }
        } else {
            each { it.onGroupInfoRefreshed(groupID) }
        }
    }

    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        each { it.onGroupInfoRefreshed(groupID) }
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo?) {
        each { it.onGroupInfoRefreshed(groupID) }
    }

    override fun onGroupInfoChanged(groupID: String, changeInfos: List<V2TIMGroupChangeInfo>) {
        each { it.onGroupUpdated(groupID) }
    }
}
