package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * One conversation of the chat list: a private chat with a user or a group chat. Kept so Gson
 * still finds it by the type tokens that parse it.
 */
@Keep
class ConversationEntity(
    /** The conversation's id: "c2c_" + user id or "group_" + group id. */
    var id: String = "",
    var isPin: Boolean = false,
    /** The peer's nickname or the group's name. */
    var name: String = "",
    var avatar: String = "",
    var isFriend: Boolean = false,
    var notDisturbStatus: Boolean = false,
    var isGroup: Boolean = false,
    var isJoinedGroup: Boolean = false,
    /** Someone @-mentioned me (or everyone) in the group. */
    var mentionedMe: Boolean = false,
    var userId: String = "",
    var isOnline: Boolean = false,
    var fans: Int = 0,
    var groupInfo: GroupInfoEntity? = null,
    var unreadCount: Int = 0,
    var groupId: String = "",
    /** -1 while unknown. */
    var userRelation: Int = -1,
    /** The SDK's order key; higher sorts first. */
    var sortCore: Long = 0,
    var memberCount: Int = 0,
    var isSystemChannel: Boolean = false,
) {
    /**
     * A stub entity carrying only the ids (ManagerGroupActivity.reloadGroup): [isNormal] marks a
     * regular group conversation, [serverTop] the server's pin flag (non-zero = pinned).
     */
    constructor(id: String, name: String, isNormal: Boolean, groupId: String, serverTop: Int) :
        this(id = id, name = name, isGroup = isNormal, groupId = groupId, isPin = serverTop != 0)

    var finalMsgStatus: ChatMsgStatus = ChatMsgStatus.SUCCEED
    var finalMsgId: String = ""
    var finalMsgType: ChatMsgType? = null

    /** The summary of the last message, as the list shows it. */
    var finalMsgContent: String = ""
    var conversationSenderId: String = ""

    /** Time of the last message or draft, in ms. */
    var lastMsgTime: Long = 0
    var finalMsgIsRevoked: Boolean = false
    var hasDraft: Boolean = false
    var draftContent: String = ""

    @get:JvmName("unreadGroupNotificationFlag")
    @set:JvmName("unreadGroupNotificationFlag")
    var hasUnReadGroupNotification: Boolean = false

    fun getHasUnReadGroupNotification(): Boolean = hasUnReadGroupNotification

    fun setHasUnReadGroupNotification(value: Boolean) {
        hasUnReadGroupNotification = value
    }

    /**
     * The title to show: the name, else the group's name, else the bare id.
     */
    fun displayName(): String {
        if (name.isNotEmpty()) return name
        val groupName = groupInfo?.groupName ?: ""
        if (groupName.isNotEmpty()) return groupName
        return if (isGroup) groupId else userId
    }

    /**
     * Takes the last message's details; [countUnread] adds one to the unread count (a new
     * incoming message).
     */
    fun updateFinalMsgInfo(
        countUnread: Boolean,
        finalMsgStatus: ChatMsgStatus,
        finalMsgId: String,
        finalMsgType: ChatMsgType?,
        finalMsgSummary: String,
        conversationSenderId: String,
        lastMsgTime: Long,
        finalMsgIsRevoked: Boolean,
        isDraft: Boolean,
        draftMsg: String,
    ) {
        this.finalMsgStatus = finalMsgStatus
        this.finalMsgId = finalMsgId
        this.finalMsgType = finalMsgType
        this.finalMsgContent = finalMsgSummary
        this.conversationSenderId = conversationSenderId
        this.lastMsgTime = lastMsgTime
        this.finalMsgIsRevoked = finalMsgIsRevoked
        this.hasDraft = isDraft
        this.draftContent = draftMsg
        if (countUnread) {
            unreadCount++
        }
    }

    /** A conversation with no last message but a draft: the draft is what the list shows. */
    fun updateDraftInfo(draft: String, draftTime: Long) {
        hasDraft = draft.isNotBlank()
        draftContent = draft
        lastMsgTime = maxOf(lastMsgTime, draftTime)
    }

    /** Takes every value of [other] (the same conversation, loaded again). */
    fun refreshData(other: ConversationEntity) {
        id = other.id
        isPin = other.isPin
        name = other.name
        avatar = other.avatar
        isFriend = other.isFriend
        notDisturbStatus = other.notDisturbStatus
        isGroup = other.isGroup
        isJoinedGroup = other.isJoinedGroup
        mentionedMe = other.mentionedMe
        userId = other.userId
        isOnline = other.isOnline
        fans = other.fans
        groupInfo = other.groupInfo
        unreadCount = other.unreadCount
        groupId = other.groupId
        userRelation = other.userRelation
        sortCore = other.sortCore
        memberCount = other.memberCount
        isSystemChannel = other.isSystemChannel
        finalMsgStatus = other.finalMsgStatus
        finalMsgId = other.finalMsgId
        finalMsgType = other.finalMsgType
        finalMsgContent = other.finalMsgContent
        conversationSenderId = other.conversationSenderId
        lastMsgTime = other.lastMsgTime
        finalMsgIsRevoked = other.finalMsgIsRevoked
        hasDraft = other.hasDraft
        draftContent = other.draftContent
        hasUnReadGroupNotification = other.hasUnReadGroupNotification
    }

    companion object {
        /** An entity standing for the conversation with [id] (what the IM calls need). */
        @JvmStatic
        fun find(id: String): ConversationEntity = ConversationEntity(id = id)

        @JvmStatic
        fun fromId(id: String): ConversationEntity = find(id)
    }

    /** A copy whose group info (and its member list) is copied too. */
    fun deepCopy(): ConversationEntity {
        val copy = ConversationEntity()
        copy.refreshData(this)
        copy.groupInfo = groupInfo?.deepCopy()
        return copy
    }
}
