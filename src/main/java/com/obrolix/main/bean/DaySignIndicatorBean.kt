package com.obrolix.main.bean

import androidx.annotation.Keep

/**
 * 签到月份信息
 *
 * @param month 月份
 * @param day   日期
 * @param score 积分
 * @param isSigned 是否已签到
 */
@Keep
data class DaySignIndicatorBean(
    val month: Int,
    val day: Int,
    var score: Int,
    var isSigned: Boolean,
)
