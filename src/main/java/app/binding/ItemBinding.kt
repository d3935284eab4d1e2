package app.binding

import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationEventListener
import app.chat3.RetryAction
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupInvitationMsgExt
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Steps of the group chat flows, by kind:
 * 9 (a ConversationEventListener) the group of an invitation was fetched: the loading ends
 *   ([first]) and the invitation details open through [second] with the fetched member count;
 * 10 (a RetryAction) the pages of a group's members: each page goes to [second], then the next
 *   page is asked for; after the last one [fourth] runs. A group that is gone or left ends the
 *   loading of the screen in [first].
 * 28 (a V2TIMCallback) a group was renamed: the copy in [first] takes the new name [second] and
 *   is handed to the IM manager [third], whose chat and group listeners hear onGroupNameChanged;
 *   then the StateListener [fourth] hears onConfirm, or onCancel when the rename failed.
 */
class ItemBinding(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val kind: Int
) : ConversationEventListener, RetryAction, V2TIMCallback {
    private var done = false

    override fun onGroupInfosLoaded(groups: List<Pair<ConversationEntity, GroupInfoEntity>>) {
        groups.firstOrNull()?.let { showInvitation(it.second.memberCount) }
    }

    override fun onConversationListUpdated(conversations: List<ConversationEntity>) {
        val ext = third as GroupInvitationMsgExt
        val group = conversations.firstOrNull { it.groupId == ext.invitationInfo.groupId }?.groupInfo
        showInvitation(group?.memberCount ?: 0)
    }

    @Suppress("UNCHECKED_CAST")
    private fun showInvitation(memberCount: Int) {
        if (kind != 9 || done) return
        done = true
        val ext = third as GroupInvitationMsgExt
        (fourth as () -> Any?).invoke()
        val info = ext.invitationInfo
        val shown = if (memberCount > info.memberCount.toInt()) info.copy(memberCount = memberCount.toString()) else info
        (second as (Any?) -> Any?).invoke(shown)
    }

    override fun onGroupNotExist() {
        (first as? app.choosevideo.AbsActivity)?.dismissLoading()
    }

    override fun onLeftGroup() {
        (first as? app.choosevideo.AbsActivity)?.dismissLoading()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long) {
        (second as (Any?) -> Any?).invoke(members)
        if (nextCursor != 0L) {
            (ChatManagerProvider.get() as ChatManager).loadGroupMembers(third as ConversationEntity, nextCursor, this)
        } else {
            (fourth as () -> Any?).invoke()
        }
    }

    override fun onMembersFailed(code: Int, desc: String) {
        (first as? app.choosevideo.AbsActivity)?.dismissLoading()
    }

    override fun onSuccess() {
        val group = first as ConversationEntity
        group.name = second as String
        val listener = fourth as app.chat3.StateListener
        val manager = third as ChatManager
        // The screens that show the group (chat, info, list) take the new name.
        chat.ChatAnimatedContent.updateConversation(manager, group, Runnable {
            (manager.chatListeners + manager.groupListeners).forEach {
                it.onGroupNameChanged(group, group.name)
                it.onConversationNameChanged(group, group.name)
            }
            listener.onConfirm()
        })
    }

    override fun onError(code: Int, desc: String?) {
        (fourth as app.chat3.StateListener).onCancel()
    }
}
