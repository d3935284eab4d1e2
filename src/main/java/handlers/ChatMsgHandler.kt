package handlers

import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.BaseChatListActivity
import com.garrevex.phonelive.chat.activity.ChooseFriendsJoinGroupActivity

/**
 * Answer of ChatAnimatedContent.inviteMembers, by [kind]; 7: the invite-to-group picker lists the
 * one-to-one conversations whose user is not a member yet, then drops its loading spinner (an
 * empty result shows the empty view).
 */
class ChatMsgHandler(val kind: Int, val target: Any) : (Any, Any) -> Any? {
    override fun invoke(members: Any, conversations: Any): Any? {
        when (kind) {
            7 -> {
                val activity = target as BaseChatListActivity
                (activity as? ChooseFriendsJoinGroupActivity)?.groupMembers?.addAll((members as List<*>).filterIsInstance<GroupMemberInfoEntity>())
                val memberIds = (members as List<*>).map { (it as GroupMemberInfoEntity).userId }.toSet()
                val friends = (conversations as List<*>).map { it as ConversationEntity }
                    .filter { conversation -> !conversation.isGroup && conversation.userId !in memberIds }
                activity.runOnUiThread {
                    activity.hideLoading()
                    activity.adapter.setFriendList(friends)
                    if (friends.isEmpty()) activity.showEmptyView()
                }
            }
        }
        return Unit
    }
}
