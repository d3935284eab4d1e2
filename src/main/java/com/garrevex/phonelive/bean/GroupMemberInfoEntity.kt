package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * Kept from shrinking; equality covers isOnline, so presence changes alter member lists.
 */
@Keep
data class GroupMemberInfoEntity(
    val userId: String,

    val nickname: String,

    // 群成员名片
    val nameCard: String,

    val faceUrl: String,

    // 群成员是否在线
    val isOnline: Boolean = false,

    val joinTime: Long,
) {
    /** The name shown for the member: the group name card, else the nickname, else the id. */
    fun humanName(): String = nameCard.ifEmpty { nickname }.ifEmpty { userId }
}
