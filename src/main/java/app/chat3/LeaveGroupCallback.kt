/*
 * Leaves a group and brings local state in line. leaveGroup clears the stored do-not-disturb flag
 * and calls quitGroup, passing a new instance as the SDK callback. On success, that instance
 * clears the current conversation, marks the stored group info as left, refreshes the cache and
 * storage, and notifies chat listeners before reporting success. An abort or error only reports
 * failure to the listener.
 */
package app.chat3

import app.chat2.GroupLeaveCallback
import app.media.AppSettings
import chat.ChatAnimatedContent
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.tool.GroupRepository
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import keys.GroupKeys as GroupKeyHelper

class LeaveGroupCallback(
    private val store: ChatManager,
    private val conversation: ConversationEntity,
    private val listener: GroupLeaveCallback
) : V2TIMCallback, ConversationActionCallback {

    /**
     * Same as the primary constructor, with the first two arguments in swapped order.
     */
    constructor(
        conversation: ConversationEntity,
        store: ChatManager,
        listener: GroupLeaveCallback
    ) : this(store, conversation, listener)

    override fun leaveGroup() {
        val target = conversation

        // 1. 清除免打扰状态
        if (target.notDisturbStatus) {
            // Written only when the flag was on, resetting the per-group preference to false.
            AppSettings.getInstance().putBoolean(
                GroupKeyHelper.prefKey(target.groupId),
                false
            )
        }

        // 2. 执行退群操作
        // 注意：这里需要传入 target.groupId
        V2TIMManager.getInstance().quitGroup(
            target.groupId,
            LeaveGroupCallback(store, target, listener)
        )
    }

    override fun onAbort() {
        listener.onFailure()
    }

    override fun onError(code: Int, desc: String) {
        listener.onFailure()
    }

    override fun onSuccess() {

        val target = conversation
        val conversationId = target.id

        ChatAnimatedContent.clearCurrentConversation(store, conversationId, false)

        // 2. 更新群组信息
        val currentGroupInfo = GroupRepository.getGroupInfo(target.groupId)

        // Without stored group info, the cache, storage and chat listeners are left untouched, yet
        // success is still reported below.
        if (currentGroupInfo != null) {
            // 更新成员数量和退群状态
            currentGroupInfo.memberCount = currentGroupInfo.members.size
            currentGroupInfo.isLeftGroup = true

            // 更新内存缓存中的 Conversation 对象
            target.groupInfo?.memberCount = currentGroupInfo.members.size
            target.groupInfo?.isLeftGroup = true

            // 更新缓存时间戳
            ChatManager.groupInfoCache[target.groupId] = Pair(
                System.currentTimeMillis(),
                currentGroupInfo
            )

            // 保存群组信息
            GroupRepository.saveGroupInfo(currentGroupInfo)

            // 3. 刷新列表显示
            store.chatListeners.forEach { listener ->
                target.hasUnReadGroupNotification =
                    GroupRepository.hasUnread(target.groupId)
                // hasUnReadGroupNotification is recomputed for each listener, and each listener
                // gets a one-item list.
                listener.onConversationChanged(listOf(target))
            }
        }

        // The qualifier is needed because the forEach parameter shadows listener; this reaches the
        // GroupLeaveCallback.
        this@LeaveGroupCallback.listener.onSuccess()
    }
}
