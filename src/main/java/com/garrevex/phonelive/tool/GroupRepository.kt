package com.garrevex.phonelive.tool

import android.content.SharedPreferences
import app.account.AccountManager
import chat.convert.toGroupMemberInfoEntities
import com.garrevex.phonelive.bean.GroupInfoEntity
import com.google.gson.reflect.TypeToken
import com.tencent.imsdk.v2.V2TIMGroupInfoResult
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import context.ContextProvider
import serialization.getGson
import java.util.logging.Logger

/**
 * The groups known on this device: each group's info (name, notice, owner, members, state) kept
 * as JSON in the "GroupInfoCache" preferences, the group notices the user has read, and the
 * mentions of unsent drafts.
 */
object GroupRepository {
    /** The SDK's code for a group that does not exist (any more). */
    private const val ERR_GROUP_NOT_FOUND = 10010

    @JvmField
    val logger: Logger = Logger.getLogger("GroupRepository")

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        ContextProvider.getContext().getSharedPreferences("GroupInfoCache", 0)

    @JvmStatic
    fun getPrefs(): SharedPreferences = getPreferences()

    private fun userId(): String = AccountManager.getInstance().getUid() ?: ""

    /** The key a group's info is saved under, per signed-in user. */
    @JvmStatic
    fun getGroupCacheKey(groupId: String): String = "User_${userId()}_groupInfo_$groupId"

    /** The saved info of a group, or null when none is saved (or it can't be read). */
    @JvmStatic
    fun getGroup(groupId: String): GroupInfoEntity? {
        if (groupId.isEmpty()) return null
        val json = getPreferences().getString(getGroupCacheKey(groupId), null) ?: return null
        return try {
            getGson().fromJson(json, GroupInfoEntity::class.java)
        } catch (e: Exception) {
            logger.warning("unreadable group info of $groupId: $e")
            null
        }
    }

    @JvmStatic
    fun getGroupInfo(groupId: String): GroupInfoEntity? = getGroup(groupId)

    @JvmStatic
    fun saveGroup(group: GroupInfoEntity) {
        getPreferences().edit().putString(getGroupCacheKey(group.groupId), getGson().toJson(group)).apply()
    }

    @JvmStatic
    fun saveGroupInfo(group: GroupInfoEntity) = saveGroup(group)

    /**
     * Whether the user is still in the group. A group with no saved info counts as joined: its
     * conversation is only there because the user is in it.
     */
    @JvmStatic
    fun isJoinedGroup(groupId: String): Boolean {
        val group = getGroup(groupId) ?: return true
        return !group.isOutOfGroup && !group.isNotExist
    }

    /** The user ids of the group's saved members. */
    @JvmStatic
    fun getGroupIds(groupId: String): List<String> = getGroup(groupId)?.members?.map { it.userId } ?: emptyList()

    private fun readNotificationsKey(groupId: String) = "User_${userId()}_readGroupNotification_$groupId"

    /** The group notices the user has already read (a JSON list saved per user and group). */
    @JvmStatic
    fun getReadNotifications(groupId: String): List<String> {
        val json = getPreferences().getString(readNotificationsKey(groupId), null) ?: return emptyList()
        return try {
            getGson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /** Whether the group has a notice the user has not read yet. */
    @JvmStatic
    fun hasUnread(groupId: String): Boolean {
        val notification = getGroup(groupId)?.notification ?: return false
        return notification.isNotEmpty() && notification !in getReadNotifications(groupId)
    }

    /** Saves the mentions of a conversation's draft (an empty list clears them). */
    @JvmStatic
    fun saveMentions(conversationId: String, mentions: List<Any?>) {
        val key = "User_${userId()}_groupChatMention_$conversationId"
        val editor = getPreferences().edit()
        if (mentions.isEmpty()) {
            editor.remove(key)
        } else {
            editor.putString(key, getGson().toJson(mentions))
        }
        editor.apply()
    }

    /**
     * Loads the group's info and first page of members from the IM server, saves it and calls
     * [callback] with whether the group no longer exists. [name] stands in for an empty group
     * name; [memberId] is the member the caller is waiting on, logged with the result.
     */
    @JvmStatic
    fun fetchGroup(groupId: String, name: String, memberId: String, callback: (Any?) -> Any?) {
        V2TIMManager.getGroupManager().getGroupsInfo(
            listOf(groupId),
            object : V2TIMValueCallback<List<V2TIMGroupInfoResult>> {
                override fun onSuccess(results: List<V2TIMGroupInfoResult>?) {
                    val result = results?.firstOrNull()
                    if (result == null || result.resultCode == ERR_GROUP_NOT_FOUND) {
                        getGroup(groupId)?.let {
                            it.isNotExist = true
                            saveGroup(it)
                        }
                        logger.info("group $groupId is gone (waiting on $memberId)")
                        callback.invoke(true)
                        return
                    }
                    val info = result.groupInfo
                    V2TIMManager.getGroupManager().getGroupMemberList(
                        groupId,
                        V2TIMGroupMemberFullInfo.V2TIM_GROUP_MEMBER_FILTER_ALL,
                        0,
                        object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                            override fun onSuccess(page: V2TIMGroupMemberInfoResult?) {
                                save(page?.memberInfoList ?: emptyList(), false)
                            }

                            override fun onError(code: Int, desc: String?) {
                                // Not a member (any more): the info is kept, with no members.
                                save(emptyList(), true)
                            }

                            fun save(members: List<V2TIMGroupMemberFullInfo>, outOfGroup: Boolean) {
                                val old = getGroup(groupId)
                                val group = GroupInfoEntity(
                                    groupId = groupId,
                                    groupName = info.groupName?.takeIf { it.isNotEmpty() } ?: name,
                                    notification = info.notification ?: "",
                                    isNotExist = false,
                                    isLeftGroup = outOfGroup && old?.isKicked != true,
                                    isKicked = outOfGroup && old?.isKicked == true,
                                    ownerId = info.owner ?: "",
                                    onlineCount = old?.onlineCount ?: 0,
                                    memberCount = info.memberCount,
                                    memberMaxCount = old?.memberMaxCount ?: 0,
                                    members = members.toGroupMemberInfoEntities(),
                                )
                                saveGroup(group)
                                logger.info("group $groupId loaded (waiting on $memberId)")
                                callback.invoke(false)
                            }
                        },
                    )
                }

                override fun onError(code: Int, desc: String?) {
                    logger.warning("group $groupId not loaded: $code $desc")
                }
            },
        )
    }
}
