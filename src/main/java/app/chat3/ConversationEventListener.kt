/*
 * Lists the conversation and group events a screen can be told about. GroupListener fires the
 * group ones from the IM SDK's group callbacks, calling chatListeners and then groupListeners.
 * Overloads that differ only in parameter type are separate methods, so a screen must override the
 * exact one its caller uses.
 */
package app.chat3

import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.garrevex.phonelive.bean.GroupMemberInfoEntity

/** Listeners of ChatManager.chatListeners are the same listeners under this name. */
typealias ConversationCallback = ConversationEventListener

/**
 * Told about changes of conversations and groups (ChatManager.chatListeners). Every method has
 * an empty body, so a screen overrides only what it shows.
 */
interface ConversationEventListener {
    fun onConversationChanged(conversations: List<ConversationEntity>) {}

    fun onConversationListUpdated(conversations: List<ConversationEntity>) {}

    /**
     * An ArrayList argument picks the ArrayList overload below at compile time. Overriding only
     * this one misses those calls.
     */
    fun onConversationsUpdated(conversations: MutableList<ConversationEntity>) {}

    fun onConversationsUpdated(conversations: ArrayList<ConversationEntity>) {}

    fun onConversationsRefreshed(conversations: ArrayList<ConversationEntity>) {}

    /** Group infos fetched for conversations: each entry pairs a conversation with its group. */
    fun onGroupInfosLoaded(groups: List<Pair<ConversationEntity, GroupInfoEntity>>) {}

    fun onConversationNameChanged(group: ConversationEntity, name: String?) {}

    fun onRemarkChanged(conversation: ConversationEntity?, remark: String?) {}

    fun onGroupStateChanged(groupId: String, changed: Boolean) {}

    fun onGroupDismissed(groupId: String) {}

    /**
     * GroupListener calls this when the current user is among the kicked members.
     */
    fun onGroupRemoved(groupId: String) {}

    /**
     * GroupListener calls this when the SDK reports changed group info. The two-argument overload
     * below is a different method.
     */
    fun onGroupUpdated(groupId: String) {}

    fun onGroupUpdated(group: ConversationEntity, operator: String) {}

    fun onGroupInfoChanged(groupId: String, list: ArrayList<GroupInfoEntity>?) {}

    /**
     * GroupListener calls this when members enter or leave, and when members other than the
     * current user are kicked.
     */
    fun onGroupInfoRefreshed(groupId: String) {}

    fun onGroupNameChanged(entity: ConversationEntity, name: String) {}

    fun onGroupNoticeChanged(groupInfo: ConversationEntity, operator: String) {}

    fun onGroupNotificationChanged(group: ConversationEntity, notification: String?) {}

    fun onGroupMuteChanged(groupId: String, muted: Boolean) {}

    fun onGroupAvatarChanged(groupId: String) {}

    fun onMembersAdded(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {}

    fun onMembersRemoved(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {}

    fun onMemberListUpdated(groupId: String, kickedMembers: ArrayList<GroupMemberInfoEntity>) {}

    fun onGroupMembersUpdated(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {}

    fun onGroupMembersLoaded(groupId: String, members: ArrayList<GroupMemberInfoEntity>) {}
}
