package extensions

import app.chat3.ChatManager
import app.chat3.ChatManager2
import chat.convert.toConversationEntities
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.tool.GroupRepository
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Loads every conversation from [updateTime] (the sequence to start at), page by page, and hands
 * the whole list to [onSuccess]; an error on any page runs [onFault].
 */
fun ChatManager2.getConversationList(
    updateTime: Long,
    onSuccess: (List<ConversationEntity>) -> Unit,
    onFault: () -> Unit
) {
    val all = ArrayList<ConversationEntity>()
    val callback = object : V2TIMValueCallback<V2TIMConversationResult> {
        override fun onSuccess(t: V2TIMConversationResult) {
            all.addAll(t.toConversationEntities())
            if (t.isFinished) {
                onSuccess(all)
            } else {
                V2TIMManager.getConversationManager().getConversationList(t.nextSeq, 100, this)
            }
        }

        override fun onError(code: Int, desc: String?) {
            onFault()
        }
    }
    V2TIMManager.getConversationManager().getConversationList(updateTime, 100, callback)
}

/**
 * Keeps the group infos of [conversations] (stored and in the manager's cache, stamped now), then
 * runs [onSaved].
 */
fun ChatManager2.saveConversationList(conversations: List<ConversationEntity>, onSaved: () -> Unit) {
    val now = System.currentTimeMillis()
    conversations.forEach { conversation ->
        conversation.groupInfo?.let {
            GroupRepository.saveGroupInfo(it)
            ChatManager.groupInfoCache[it.groupId] = Pair(now, it)
        }
    }
    onSaved()
}
