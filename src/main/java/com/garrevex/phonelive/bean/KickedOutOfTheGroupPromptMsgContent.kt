/*
 * Pairs the acting user with the affected members for a group-removal prompt.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class KickedOutOfTheGroupPromptMsgContent(
    val opUser: BaseUserInfo,
    val members: List<BaseUserInfo>
)
