package items

import app.chat3.ChatManager2
import app.chat3.ChatManagerProvider
import app.chat3.RetryAction
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity

/**
 * Collects a group's member pages ([kind] 12: the remove-members picker). Each page is kept and
 * the next one asked for until the cursor is 0; then [onLoaded] gets the whole member list.
 * [onDone] runs at the end, also when the load failed or the group is gone.
 */
class ItemBinding(
    private val onLoaded: (Any?) -> Any?,
    private val host: Any?,
    private val conversation: ConversationEntity,
    private val onDone: () -> Any?,
    private val kind: Int
) : RetryAction {

    private val members = ArrayList<GroupMemberInfoEntity>()

    override fun onGroupNotExist() {
        onDone()
    }

    override fun onLeftGroup() {
        onDone()
    }

    override fun onMembersLoaded(members: List<GroupMemberInfoEntity>, nextCursor: Long) {
        this.members.addAll(members)
        if (nextCursor != 0L) {
            (ChatManagerProvider.getInstance() as ChatManager2).loadGroupMembers(conversation.deepCopy(), nextCursor, this)
        } else {
            onLoaded(ArrayList(this.members))
            onDone()
        }
    }

    override fun onMembersFailed(code: Int, desc: String) {
        onDone()
    }
}
