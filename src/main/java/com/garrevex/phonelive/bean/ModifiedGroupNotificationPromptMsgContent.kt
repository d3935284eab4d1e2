package com.garrevex.phonelive.bean

import account.AccountManager
import android.text.TextUtils
import androidx.annotation.Keep
import app.media.LocalizedStrings

@Keep
data class ModifiedGroupNotificationPromptMsgContent(
    val opUser: BaseUserInfo,
    val newNotification: String
) {
    /**
     * Four possible strings, chosen by who made the change and whether the notification is empty.
     */
    fun toSummaryStr(): String {
        // The wording differs when the current user made the change
        return if (opUser.id == AccountManager.getInstance().getUid()) {
            // An empty or null text counts as the notification being cleared, not set.
            if (TextUtils.isEmpty(newNotification)) {
                LocalizedStrings.getString(2131952506)
            } else {
                LocalizedStrings.getString(2131952500)
            }
        } else {
            // The same empty check applies, with separate wording for changes by other users.
            if (TextUtils.isEmpty(newNotification)) {
                LocalizedStrings.getString(2131952033)
            } else {
                LocalizedStrings.getString(2131952032)
            }
        }
    }
}
