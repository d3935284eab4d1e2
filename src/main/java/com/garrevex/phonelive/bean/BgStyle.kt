/*
 * Position of a message within a run of consecutive messages, used to pick its background.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
enum class BgStyle {
    /**
     * 单独一条消息的
     */
    Single,

    /**
     * 连续消息中的第一条
     */
    Head,

    /**
     * 连续消息中的中间的某一条
     */
    Body,

    /**
     * 连续消息中的最后一条
     */
    Tail
}
