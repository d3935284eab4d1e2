package app.lambda

import app.chat3.ChatManager
import app.chat3.ConversationCallback
import app.chat3.GroupInfoSyncRunnable
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Group infos fetched for a conversation list: each found group becomes an entity (keeping the
 * members already known, cached or the conversation's own) and is synced into its conversation on the manager's queue thread.
 */
class GroupsInfoCallback(
    private val filterRecent: Boolean,
    private val store: ChatManager,
    private val callback: ConversationCallback?,
    private val conversations: List<ConversationEntity>,
    private val forceRefresh: Boolean
) : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
    override fun onSuccess(t: List<V2TIMGroupInfoResult>) {
        val list = ArrayList(conversations)
        t.forEach { result ->
            if (result.resultCode != 0) return@forEach
            val info = result.groupInfo
            val known = ChatManager.groupInfoCache[info.groupID]?.second
                ?: conversations.firstOrNull { it.groupId == info.groupID }?.groupInfo
            val groupInfo = GroupInfoEntity(
                info.groupID, info.groupName ?: "", info.notification ?: "", false, false, false,
                info.owner ?: "", 0, info.memberCount, known?.memberMaxCount ?: 0L,
                known?.members ?: ArrayList()
            )
            store.queueHandler.post(GroupInfoSyncRunnable(list, groupInfo, store, callback, forceRefresh, true))
        }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
