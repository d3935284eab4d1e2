package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * Unread counts shown on the message tab: the system channels, the chats' total, and whether any
 * group has an unread notice.
 */
@Keep
data class UnReadCountEntity(
    var systemUnReadCount: SystemUnReadCountEntity,
    var chatUnReadCount: Long,
    var hasUnReadGroupNotification: Boolean
)
