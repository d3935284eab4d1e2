/*
 * Carries one group notification: an op value, its text and a Long time.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
class GroupNotificationInfoBean(
        val op: String,
        val text: String,
        val time: Long
)
