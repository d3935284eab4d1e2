package app.dispatch4

import app.chat.holder.ChatBubbleHolder
import app.chat.holder.LocationMsgViewHolder
import app.chat.holder.VoiceMsgViewHolder
import app.chat2.BaseChatActivity
import app.chat3.ChatManager2
import app.chat3.ConversationActionCallback
import app.chat3.PreviewChatImgController
import app.conversation2.ChatMessageAdapter
import app.conversation2.ChooseFriendsAdapter
import app.conversation2.ConversationAdapter
import app.post2.HomeAdapter
import app.post2.PostViewHolder
import android.widget.TextView
import chat.image.ConversationListFragment
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.garrevex.phonelive.chat.activity.RemoveGroupMembersActivity
import com.tencent.imsdk.v2.V2TIMGroupMemberOperationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import databinding.ConversationPageHolder

// The names ActionHandler calls these by, on the classes the app has.

/** Kind 12: a post row's text toggle is its adapter, which drops the tap while [HomeAdapter.locked]. */
internal val PostViewHolder.textToggle: HomeAdapter get() = adapter
internal val HomeAdapter.clickHandled: Boolean get() = locked

/** Kind 13: the row's translate button (SwitchingProvider kind 26 labels it back). */
internal val PostViewHolder.translateButton: TextView get() = shareButton

/** Kinds 18, 19, 21: the actions of the message menus' buttons 1 to 4. */
internal val LocationMsgViewHolder.firstAction: (Any?) -> Any? get() = deleteAction
internal val VoiceMsgViewHolder.firstAction: (Any?) -> Any? get() = forwardAction
internal val VoiceMsgViewHolder.secondAction: (Any?) -> Any? get() = replyAction
internal val VoiceMsgViewHolder.thirdAction: (Any?) -> Any? get() = toTextAction
internal val VoiceMsgViewHolder.fourthAction: (Any?) -> Any? get() = deleteAction
internal val ChatBubbleHolder.firstAction: Any get() = onPrimaryClick
internal val ChatBubbleHolder.secondAction: Any get() = onSecondaryClick
internal val ChatBubbleHolder.thirdAction: Any get() = onTertiaryClick

/** Kind 23: the chat screen redraws its header from the refreshed conversation. */
internal fun BaseChatActivity.refreshConversation() {
    when (this) {
        is PrivateChatActivity -> refreshHeader()
        is GroupChatActivity -> {
            refreshGroupTitle()
            refreshDoNotDisturb()
        }
    }
}

/** Kind 24: the members picked for removal. */
internal fun RemoveGroupMembersActivity.getMemberAdapter(): ChooseFriendsAdapter = adapter

internal fun ChooseFriendsAdapter.getSelectedMembers(): List<GroupMemberInfoEntity> =
    items.filterIsInstance<GroupMemberInfoEntity>().filter { selectedIds.contains(it.userId) }

internal fun GroupMemberInfoEntity.deepCopy(): GroupMemberInfoEntity = copy()

/** Kind 24: removes [members] from [group]; [callback] hears of success or failure. */
internal fun ChatManager2.removeGroupMembers(
    group: ConversationEntity, members: List<GroupMemberInfoEntity>, callback: ConversationActionCallback
) {
    V2TIMManager.getGroupManager().kickGroupMember(
        group.groupId, members.map { it.userId }, "",
        object : V2TIMValueCallback<List<V2TIMGroupMemberOperationResult>> {
            override fun onSuccess(t: List<V2TIMGroupMemberOperationResult>?) = callback.leaveGroup()

            override fun onError(code: Int, desc: String?) = callback.onAbort()
        }
    )
}

/** Kind 26: pins or unpins conversation [conversationId]. */
internal fun ChatManager2.setConversationPin(conversationId: String, pinned: Boolean, callback: ConversationActionCallback) =
    pinConversation2(conversationId, pinned, callback) { callback.onAbort() }

/** Kind 26's name for [ChatManager2.deleteConversation]. */
internal fun ChatManager2.pinConversation(conversation: ConversationEntity, callback: ConversationActionCallback) =
    deleteConversation(conversation, callback)

internal fun ConversationListFragment.getBinding(): ConversationPageHolder = binding

/** Redraws the row of [entity]. */
internal fun ConversationAdapter.refreshItem(entity: ConversationEntity) {
    val index = conversations.indexOfFirst { it.id == entity.id }
    if (index >= 0) {
        conversations[index].refreshData(entity)
        notifyItemChanged(index)
    }
}

/** Kind 27: a page of older preview images arrived (DispatchFunction kind 8 does the newer side). */
internal fun PreviewChatImgActivity.finishRefresh(timestamp: Long, loaded: Boolean) = loadMessagesAround(timestamp, loaded)

internal var PreviewChatImgController.Companion.noMoreData: Boolean
    get() = PreviewChatImgController.dataLoaded
    set(value) {
        PreviewChatImgController.dataLoaded = value
    }

internal var PreviewChatImgController.Companion.isLoading: Boolean
    get() = PreviewChatImgController.scrolling
    set(value) {
        PreviewChatImgController.scrolling = value
    }

internal fun ChatMessageAdapter.submitImages(list: List<ChatMsgEntity>) {
    synchronized(lock) {
        val start = messages.size
        messages.addAll(list)
        notifyItemRangeInserted(start, list.size)
    }
}
