package app.chat3

import app.account.AccountManager
import com.tencent.imsdk.v2.V2TIMGroupChangeInfo
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo

/** The manager's IM group listener: records dismissed and kicked states and tells chatListeners. */
class GroupListener(private val manager: ChatManager) : V2TIMGroupListener() {
    override fun onGroupDismissed(groupID: String, opUser: V2TIMGroupMemberInfo?) {
        manager.updateGroupStatus(groupID, true, false, emptyList())
        manager.chatListeners.forEach { it.onGroupDismissed(groupID) }
    }

    override fun onMemberKicked(groupID: String, opUser: V2TIMGroupMemberInfo?, memberList: List<V2TIMGroupMemberInfo>) {
        val uid = AccountManager.getInstance().getUid()
        if (memberList.any { it.userID == uid }) {
            manager.updateGroupStatus(groupID, false, true, memberList)
            manager.chatListeners.forEach { it.onGroupRemoved(groupID) }
        } else {
            manager.chatListeners.forEach { it.onGroupInfoRefreshed(groupID) }
        }
    }

    override fun onMemberEnter(groupID: String, memberList: List<V2TIMGroupMemberInfo>) {
        manager.chatListeners.forEach { it.onGroupInfoRefreshed(groupID) }
    }

    override fun onMemberLeave(groupID: String, member: V2TIMGroupMemberInfo?) {
        manager.chatListeners.forEach { it.onGroupInfoRefreshed(groupID) }
    }

    override fun onGroupInfoChanged(groupID: String, changeInfos: List<V2TIMGroupChangeInfo>) {
        manager.chatListeners.forEach { it.onGroupUpdated(groupID) }
    }
}
