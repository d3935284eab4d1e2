package input

import app.chat3.ConversationEventListener
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity

/**
 * Answer of the group info screen's reload (ChatManager.postStatusUpdates): the group's fresh
 * info replaces the screen's and the screen shows it again.
 */
class InputBarBinding(private val activity: ManagerGroupActivity) : ConversationEventListener {
    override fun onGroupInfosLoaded(groups: List<Pair<ConversationEntity, GroupInfoEntity>>) {
        val conversation = activity.conversation ?: return
        val fresh = groups.firstOrNull { it.first.groupId == conversation.groupId } ?: return
        activity.runOnUiThread {
            conversation.groupInfo = fresh.second
            activity.bindGroupInfo()
        }
    }
}
