package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * One conversation of the chat list: a private chat with a user or a group chat. Kept so Gson
 * still finds it by the type tokens that parse it.
 */
@Keep
class ConversationEntity {
    /** The conversation's id: the user's or the group's. */
    var id: String = ""
}
