package app.chat3

import com.garrevex.phonelive.bean.GroupMemberInfoEntity

/** Receives the pages of a group's member list. */
interface RetryAction {
    fun onGroupNotExist()

    fun onLeftGroup()

    /** One page of members; [nextCursor] is 0 when the list is complete. */
    fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long)

    fun onMembersFailed(code: Int, desc: String)
}
