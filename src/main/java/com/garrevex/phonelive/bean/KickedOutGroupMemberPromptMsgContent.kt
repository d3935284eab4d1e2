/*
 * Holds who removed which members from a group and builds a one-line summary of the removal.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import app.media.LocalizedStrings

@Keep
data class KickedOutGroupMemberPromptMsgContent(
    val opUser: BaseUserInfo,
    val members: List<BaseUserInfo>
) {
    fun toSummaryStr(): String {
        // The members list must not be empty, because first() throws otherwise; a count string is
        // added only when two or more members were removed.
        return LocalizedStrings.getFormattedString(
            2131952093,
            members.first().username,
            if (members.size <= 1) "" else LocalizedStrings.getFormattedString(2131952076, members.size)
        )
    }
}
