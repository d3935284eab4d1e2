/*
 * Extension payload holding a private chat peer's id, header URL, nickname and follows count.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class PrivateChatHeadMsgExt(val id: String,
                                 val headerUrl: String,
                                 val nickname: String,
                                 val follows: Long) : MsgExtData
