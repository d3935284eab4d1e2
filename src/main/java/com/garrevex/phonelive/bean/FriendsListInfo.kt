/*
 * Holds one list entry's id, display fields and flags; only isChecked is var, so selection can be
 * toggled in place.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class FriendsListInfo(
    val id: String,
    val header: Int = -1,
    val avatar: String = "",
    val nickname: String,
    var isChecked: Boolean = false,
    val isEnjoyed: Boolean = false,
    val isGroupLeader: Boolean = false,
    val finalMsgTimestamp: Long = 0L,
    )
