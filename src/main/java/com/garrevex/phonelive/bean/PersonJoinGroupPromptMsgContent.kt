/*
 * Builds the summary text for a prompt announcing that someone invited users into a group chat.
 */
package com.garrevex.phonelive.bean

import app.account.AccountManager
import androidx.annotation.Keep
import com.garrevex.phonelive.R
import app.media.LocalizedStrings

@Keep
data class PersonJoinGroupPromptMsgContent(val inviter: BaseUserInfo,
                                           val joinUsers: List<BaseUserInfo>) {
    fun toSummaryStr(): String {
        // The inviter slot holds the localized "you" only when the current account is the inviter;
        // otherwise it stays empty.
        val inviterStr =
            if (inviter.id == AccountManager.getInstance().getUserInfo().id) LocalizedStrings.getString(R.string.you) else {
                ""
            }
        // joinUsers is checked for null although its type is non-null (it may bypass the constructor)
        val joinUser = if (joinUsers == null) "" else joinUsers.first().username
        // The count suffix appears only when more than one user joins. For example, three users
        // format other_someone_unit with 3.
        val userSzStr =
            if (joinUsers != null && joinUsers.size > 1) LocalizedStrings.getFormattedString(R.string.other_someone_unit,
                joinUsers.size) else ""

        // The inviter, first joiner and count suffix fill the invite template in that order.
        return LocalizedStrings.getFormattedString(R.string.invited_people_to_join_group, inviterStr, joinUser,
            userSzStr)
    }
}
