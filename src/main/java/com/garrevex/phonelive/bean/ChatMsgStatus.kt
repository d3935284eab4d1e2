/*
 * Send state of a message; ChatMsgEntity defaults to SUCCEED unless it is set otherwise.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
enum class ChatMsgStatus {
    /**
     * 发送中...
     */
    SENDING,

    /**
     * 发送失败
     */
    FAILED,

    /**
     * 发送成功
     */
    SUCCEED,
}
