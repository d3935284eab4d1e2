package app.task

import app.chat3.ChatManager
import app.chat3.ConversationCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.tool.GroupRepository

/**
 * Finishes a group-info sync of one conversation: with [updateLocal] the info is saved and cached;
 * the chat listeners see the changed conversation, the caller's callback its group info (and with
 * [updateRemote] the changed list).
 */
class GroupInfoUpdateCallback(
    private val groupInfo: GroupInfoEntity,
    private val conversation: ConversationEntity,
    private val callback: ConversationCallback?,
    private val updateRemote: Boolean,
    private val store: ChatManager,
    private val updateLocal: Boolean,
    private val conversations: ArrayList<ConversationEntity>
) : Runnable {
    override fun run() {
        if (updateLocal) {
            GroupRepository.saveGroupInfo(groupInfo)
            ChatManager.groupInfoCache[groupInfo.groupId] = Pair(System.currentTimeMillis(), groupInfo)
        }
        store.chatListeners.forEach { it.onConversationChanged(listOf(conversation)) }
        callback?.onGroupInfosLoaded(listOf(Pair(conversation, groupInfo)))
        if (updateRemote) {
            callback?.onConversationListUpdated(conversations)
        }
    }
}
