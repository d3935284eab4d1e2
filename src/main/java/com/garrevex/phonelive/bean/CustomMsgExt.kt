/*
 * Message extension payload for MsgExtData whose type tag defaults to Default.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class CustomMsgExt(
    val type: String = "Default"
): MsgExtData
