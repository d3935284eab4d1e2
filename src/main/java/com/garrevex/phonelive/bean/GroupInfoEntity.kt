/*
 * Holds one group's state and compares snapshots of it. getFlags diffs two instances into a Long
 * bitmask, and refreshMembers reuses its 0x100 member bit. deepCopy gives a snapshot with its own
 * members list, so later diffs against it still see changes made here.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import keys.GroupKeys
import app.media.AppSettings
import java.util.Objects

@Keep
data class GroupInfoEntity(
    val groupId: String,

    //群组名
    var groupName: String,

    // 群公告
    var notification: String,

    var isNotExist: Boolean = false,

    var isLeftGroup: Boolean = false,

    var isKicked: Boolean = false,

    val ownerId: String,

    // 群组实时在线人数
    val onlineCount: Int,

    //群组人数
    var memberCount: Int,

    //群组最多人数
    var memberMaxCount: Long = 0,

    //群成员
    val members: MutableList<GroupMemberInfoEntity>,
) {
    companion object

    /**
     * True while any of the three flags is set; getFlags then skips name and notice differences.
     */
    val isNeedBlockUI: Boolean
        get() = isNotExist || isLeftGroup || isKicked

    val isOutOfGroup: Boolean
        get() = isLeftGroup || isKicked

    /**
     * Clears all three flags, so isNeedBlockUI and isOutOfGroup both become false.
     */
    fun resetBlockUI() {
        isNotExist = false
        isLeftGroup = false
        isKicked = false
    }

    /**
     * Only this instance's block state gates name and notice; e.g. a name change plus a member
     * change on an unblocked group gives 0x2 or 0x100 = 0x102.
     */
    fun getFlags(other: GroupInfoEntity): Long {
        var flags: Long = 0
        // 群组名
        if (groupName != other.groupName && !isNeedBlockUI) {
            flags = flags or 0x2L
        }
        // 群公告
        if (notification != other.notification && !isNeedBlockUI) {
            flags = flags or 0x1000L
        }
        // 群成员列表
        if (!Objects.deepEquals(members, other.members)) {
            flags = flags or 0x100L
        }
        // 群封禁状态
        if (isNotExist != other.isNotExist || isLeftGroup != other.isLeftGroup
            || isKicked != other.isKicked
        ) {
            flags = flags or 0x400L
        }
        return flags
    }

    /**
     * 从group对应获取ConversationEntity
     */
    fun toConversation(): ConversationEntity {
        // notDisturbStatus comes from the per-group pref key and is false when no value is stored.
        return ConversationEntity(
            id = "group_${groupId}",
            name = groupName,
            groupId = groupId,
            isGroup = true,
            groupInfo = this,
            notDisturbStatus = AppSettings.getInstance().prefs.getBoolean(
                GroupKeys.prefKey(
                    groupId
                ), false
            ),
        )
    }

    fun isSame(other: GroupInfoEntity): Boolean {
        // Unlike the generated equals, memberMaxCount is not compared.
        return this.groupId == other.groupId && this.groupName == other.groupName
                && this.notification == other.notification && this.isNotExist == other.isNotExist
                && this.isLeftGroup == other.isLeftGroup && this.isKicked == other.isKicked
                && this.ownerId == other.ownerId && this.onlineCount == other.onlineCount
                && this.memberCount == other.memberCount
                && Objects.deepEquals(this.members, other.members)
    }

    /**
     * Members are copied one by one into a new list, so clearing or refilling this list later
     * leaves the copy intact.
     */
    fun deepCopy() = copy(
        groupId = groupId,
        groupName = groupName,
        notification = notification ?: "",
        members = members.map { it.copy() }.toMutableList(),
    )

    fun refreshMembers(members: MutableList<GroupMemberInfoEntity>): Long {
        // On a difference the list is replaced in place, keeping the instance that holders of
        // members already see.
        if (Objects.deepEquals(this.members, members)) return 0
        this.members.clear()
        this.members.addAll(members)
        // 群成员列表已改变
        return 0x100L
    }

    /** [refreshMembers] for a list typed loosely (GroupMembersChangeEvent.members). */
    @JvmName("refreshMembersOf")
    fun refreshMembers(members: List<*>): Long =
        refreshMembers(members.filterIsInstance<GroupMemberInfoEntity>().toMutableList())
}
