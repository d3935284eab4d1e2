package app.adapters

import app.chat.ActionRunner
import app.chat3.ConversationActionCallback
import app.media.AppUtils
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity

/**
 * Answers of conversation actions by [kind]. Kind 10: the group notice was saved; the group's
 * listeners show the new notice; a failure shows the send-failed toast.
 * Kind 11: [members] were removed from [group] on [activity]: their ids go into [results], the
 * group's listeners get the remaining members and the screen closes; a failure shows a toast.
 */
class ResultCallback(val kind: Int) : ConversationActionCallback {
    private var activity: RemoveGroupMembersActivity? = null
    private var group: ConversationEntity? = null
    private var members: List<GroupMemberInfoEntity> = emptyList()
    private var results: ArrayList<String>? = null

    constructor(
        activity: RemoveGroupMembersActivity,
        group: ConversationEntity,
        members: List<GroupMemberInfoEntity>,
        results: ArrayList<String>,
        kind: Int,
    ) : this(kind) {
        this.activity = activity
        this.group = group
        this.members = members
        this.results = results
    }

    override fun leaveGroup() {
        when (kind) {
            11 -> {
                val removed = members.map { it.userId }
                results?.addAll(removed)
                // The group's own list when it holds everyone; else the screen's list, which holds
                // everyone but the owner, the signed-in user who removes.
                val info = group?.groupInfo
                val me = app.account.AccountManager.getInstance().userInfo
                val all = if (info != null && info.members.size >= info.memberCount) info.members
                else listOfNotNull(me?.let { GroupMemberInfoEntity(it.id, it.userNiceName ?: "", "", it.avatar ?: "", false, -1L) }) +
                    activity?.adapter?.items.orEmpty().filterIsInstance<GroupMemberInfoEntity>()
                val remaining = ArrayList(all.filter { it.userId !in removed })
                ActionRunner(23, activity, remaining).invoke()
            }
        }
    }

    override fun onAbort() {
        when (kind) {
            10 -> AppUtils.showToastById(com.garrevex.phonelive.R.string.common_send_failed)
            11 -> {
                activity?.dismissLoading()
                AppUtils.showToastById(com.garrevex.phonelive.R.string.chat_operation_failed)
            }
        }
    }
}
