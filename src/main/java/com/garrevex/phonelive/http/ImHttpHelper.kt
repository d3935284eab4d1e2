/*
 * Nests the payload classes used by the IM group requests. @Keep stops code shrinking from
 * removing or renaming them, so reflection-based JSON mapping still finds their fields.
 */
package com.garrevex.phonelive.http

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as b_2

class ImHttpHelper {

    @Keep
    internal class SystemMessageBean {
        var addtime: String? = null
        var content: String? = null
    }

    /**
     * This is the body of both join requests in ImGroupRequests. Gson would write inviteToken as
     * invite_token and the other two fields under their property names.
     */
    @Keep
    internal data class JoinGroupEntity(
        val token: String,
        val uid: Int,
        @b_2("invite_token") val inviteToken: String,
    )

    @Keep
    data class InviteUserToGroupInfo(
        @b_2("token") val token: String,
        @b_2("inviter_uid") val inviterId: Int,
        @b_2("group_id") val groupId: String,
        @b_2("group_name") val groupName: String,

        // 被邀请的用户
        @b_2("invite_members") val inviteUsers: List<GroupMemberInfo>,
        // Top10 Members
        @b_2("group_members") val topTenMembers: List<GroupMemberInfo>,
    )

    /**
     * Without SerializedName, Gson keys match these property names exactly.
     */
    @Keep
    data class CreateGroupInfo(
        val uid: Int,
        val name: String,
        val token: String,
        val members: List<GroupMemberInfo>,
    )

    @Keep
    data class GroupMemberInfo(
        val uid: String,
        val username: String,
        val avatar: String
    )

    @Keep
    data class CreateGroupResult(
        val groupId: String,
        val groupName: String,
        val members: List<GroupMemberInfo>,
    )
}
