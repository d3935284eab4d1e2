package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 *
 * function: 邀请卡片
 */
@Keep
data class InvitationInfo(
        val token: String,
        val groupId: String,
        val groupName: String,
        val memberCount: String,
        val inviter: BaseUserInfo,
        val members: List<BaseUserInfo>,

        var isInGroup: Boolean = false,
        var ownerId: String = "",
        var isTokenUsed: Boolean = false,
        var isTokenExpired: Boolean = false
)
