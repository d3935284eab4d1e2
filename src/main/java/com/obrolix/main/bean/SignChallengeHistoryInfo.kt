package com.obrolix.main.bean

import androidx.annotation.Keep

/**
 * 签到挑战记录信息
 *
 * @param type 类型（1-进行中；2-成功；3-失败）
 * @param time 签到挑战时间
 * @param totalScore 总积分
 * @param yesterdayDivvy 昨日分红
 * @param totalDivvy 总分红
 * @param totalDays 签到总天数
 * @param overDays 完成天数
 * @param comprehensiveIncome 综合收益
 *
 */
@Keep
data class SignChallengeHistoryInfo(
    val type: Int,
    val time: String,
    val totalScore: Float,
    val yesterdayDivvy: Float,
    val totalDivvy: Float,
    val totalDays: Int,
    val overDays: Int,
    val comprehensiveIncome: Float = -1f
){
    companion object{
        const val TYPE_DOING = 1
        const val TYPE_SUCCESS = 2
        const val TYPE_FAILED = 3
    }
}
