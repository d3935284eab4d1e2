/*
 * Applies new group info to the conversation with the same group id. If the stored info matches,
 * the pair is posted straight back to the main handler. Otherwise the original conversation takes
 * the new info, and a deep copy goes to ChatAnimatedContent.updateConversation together with a
 * GroupInfoUpdateCallback that carries the remote and local update flags and the full list.
 */
package app.chat3

import app.task.GroupInfoUpdateCallback
import chat.ChatAnimatedContent
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.tool.GroupRepository

class GroupInfoSyncRunnable(private val conversations: ArrayList<ConversationEntity>, private val groupInfo: GroupInfoEntity, private val store: ChatManager, private val callback: ConversationCallback?, private val updateRemote: Boolean, private val updateLocal: Boolean) : Runnable {
    override fun run() {
        // 查找对应的会话
        val conversation = conversations.firstOrNull { entity -> entity.groupId == groupInfo.groupId } ?: return
        // 比较本地数据
        val localGroupInfo = GroupRepository.getGroupInfo(conversation.groupId)
        // Missing stored info counts as different, so a group seen for the first time always takes
        // the update path; a list with no matching conversation has already returned silently.
        val isSame = localGroupInfo?.isSame(groupInfo) ?: false
        // 数据不同则更新
        if (!isSame) {
            conversation.groupInfo = groupInfo
            val copiedConversation = conversation.deepCopy()
            ChatAnimatedContent.updateConversation(
                store,
                copiedConversation,
                GroupInfoUpdateCallback(
                    groupInfo, conversation, callback, updateRemote, store, updateLocal, conversations
                )
            )
        } else {
            // Nothing changed: the caller still gets the group info it asked for.
            store.mainHandler.post(tasks.ConversationListPost(3, listOf(Pair(conversation, groupInfo)), callback))
        }
    }
}
