/*
 * Holds who renamed a group and the new name; the summary formats only the new name, not the
 * operator.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import app.media.LocalizedStrings

@Keep
data class ModifiedGroupNamePromptMsgContent(
    val opUser: BaseUserInfo,
    val newName: String
) {
    fun toSummaryStr(): String {
        return LocalizedStrings.getFormattedString(2131952031, newName)
    }
}
