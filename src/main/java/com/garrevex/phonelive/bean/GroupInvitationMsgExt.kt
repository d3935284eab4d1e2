/*
 * Message extension carrying an InvitationInfo, tagged by type defaulting to GroupInvitation.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class GroupInvitationMsgExt(
    val type: String = "GroupInvitation",
    val invitationInfo: InvitationInfo
): MsgExtData
