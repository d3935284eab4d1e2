/*
 * Refreshes group info for conversations, reading ChatManager.groupInfoCache (group id to a
 * timestamp and info pair) before asking the server. The original entities are patched first, then
 * deep copies are filtered: entries whose group has isNeedBlockUI set drop out, and with
 * filterRecent so do groups cached within the last 180 seconds. If nothing is left, it posts
 * cached pairs on the main handler; otherwise GroupsInfoCallback receives the server reply.
 */
package app.chat3

import android.text.TextUtils
import app.lambda.GroupsInfoCallback
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.tool.GroupRepository
import com.tencent.imsdk.v2.V2TIMManager
import tasks.ConversationListPost

class ConversationRefresher(private val conversations: List<ConversationEntity>, private val filterRecent: Boolean, private val store: ChatManager, private val callback: ConversationCallback?, private val forceRefresh: Boolean) : Runnable {
    override fun run() {
        // An empty list returns without posting anything, so the callback is never invoked.
        if (conversations.isEmpty()) {
            return
        }
        // 检查群组信息缓存
        conversations.forEach { entity ->
            val pair = ChatManager.groupInfoCache[entity.groupId]
            val groupInfo = pair?.second
            if (groupInfo != null) {
                // This needs a cached group with an empty name and exactly one member, plus a
                // blocked conversation whose name is set and differs from its groupId. The
                // conversation's own group info then takes that name, replaces the cache entry
                // with a fresh time and is saved.
                if (TextUtils.isEmpty(groupInfo.groupName) && groupInfo.members.size == 1 && entity.groupInfo != null && entity.groupInfo?.isNeedBlockUI == true && !TextUtils.isEmpty(entity.name) && entity.name != entity.groupId) {
                    entity.groupInfo!!.apply {
                        groupName = entity.name
                        notification = entity.groupInfo!!.notification
                    }
                    ChatManager.groupInfoCache[entity.groupId] = Pair(System.currentTimeMillis(), entity.groupInfo!!)
                    GroupRepository.saveGroupInfo(entity.groupInfo!!)
                }
            }
        }
        // 深度拷贝会话
        val copiedList = conversations.map { entity -> entity.deepCopy() }
        // 过滤被阻止的会话
        val filteredList = copiedList.filter { entity -> // 只要 groupInfo 不为 null 且需要阻止，就踢出
            if (entity.groupInfo != null && entity.groupInfo?.isNeedBlockUI == true) false else true 
        }
        // 过滤最近更新（可选）
        val currentTime = System.currentTimeMillis()
        val finalList = if (filterRecent) {
            filteredList.filter { entity -> 
                if (ChatManager.groupInfoCache.containsKey(entity.groupId)) {
                    val pair = ChatManager.groupInfoCache[entity.groupId]
                    // Example: cached at 1,000,000 ms with now at 1,200,000 gives 200,000 >
                    // 180,000, so the entry is kept for refresh; a missing pair counts as time 0.
                    val time = pair?.first ?: 0L

                    // 180 秒内更新过的不再请求接口
                    currentTime - time > 180_000
                } else {
                    true
                }
            }
        } else {
            filteredList
        }
        // 分支逻辑：如果列表为空，直接用缓存数据填充并回调
        if (finalList.isEmpty()) {
            // Built from filteredList: entries without cached info are dropped, and an empty name
            // is filled from the cached group name.
            val cachedList = filteredList.mapNotNull { entity ->
                val pair = ChatManager.groupInfoCache[entity.groupId]
                val groupInfo = pair?.second
                if (groupInfo != null) {
                    if (entity.name.isEmpty() && groupInfo.groupName.isNotEmpty()) {
                        entity.name = groupInfo.groupName
                    }
                    Pair(entity, groupInfo)
                } else {
                    null
                }
            }
            store.mainHandler.post(ConversationListPost(3, cachedList, callback))
            return
        }
        // 请求服务器刷新群信息
        val groupIds = filteredList.map { entity -> entity.groupId }
        // Asks for every unblocked group, not only the stale ones left in finalList.
        V2TIMManager.getGroupManager().getGroupsInfo(
            groupIds,
            GroupsInfoCallback(
                filterRecent, store, callback, filteredList, forceRefresh
            )
        )

    }
}
