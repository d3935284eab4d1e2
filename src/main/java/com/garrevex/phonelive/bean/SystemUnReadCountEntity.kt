package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/** Unread counts of the system channels: likes and interactions, new fans, comments and @s. */
@Keep
data class SystemUnReadCountEntity(
    var interactionCount: Int,
    var newFriendsCount: Int,
    var commentsAndAtCount: Int
)
