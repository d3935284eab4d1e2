package com.garrevex.phonelive.bean

import androidx.annotation.Keep

/**
 * One conversation of the chat list: a private chat with a user or a group chat. Kept so Gson
 * still finds it by the type tokens that parse it.
 */
@Keep
class ConversationEntity
