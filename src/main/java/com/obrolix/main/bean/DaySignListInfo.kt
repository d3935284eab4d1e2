package com.obrolix.main.bean

import androidx.annotation.Keep

/**
 * @param type      类型
 * @param text      文案
 * @param score    积分
 * @param time      时间
 */
@Keep
data class DaySignListInfo(
    val type: Int,
    val text: String,
    val score: Double,
    val time: String
)
