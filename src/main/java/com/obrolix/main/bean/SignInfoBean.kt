package com.obrolix.main.bean

import com.google.gson.annotations.SerializedName as FieldAlias
import androidx.annotation.Keep

/**
 * 签到信息
 *
 * @param sysNowTimestamp 当前系统时间
 * @param bonusSwitch 分红开关
 * @param signStatus 签到状态
 * @param countDay 签到天数
 * @param todayBonus 今日分红
 * @param signRecords 签到记录list
 * @param signBoardData 签到列表
 * @param incentiveDays 连续签到天数
 * @param incentiveCompletedScore 连续签到奖励积分
 */
@Keep
data class SignInfoBean(
    @FieldAlias("sys_time")
    val sysNowTimestamp: Long,
    @FieldAlias("bonus_switch")
    val bonusSwitch: Int,
    @FieldAlias("sign_status")
    val signStatus: Int,
    @FieldAlias("bonus_day")
    val countDay: Int,
    @FieldAlias("today_bonus")
    val todayBonus: TodayBonusBean,
    @FieldAlias("sign_records")
    val signRecords: List<SignRecordBean>,
    @FieldAlias("user_bonus_list")
    val signBoardData: List<TodayBonusBean>,
    @FieldAlias("serial_sign_day")
    val incentiveDays: Int,
    @FieldAlias("serial_sign_reward")
    val incentiveCompletedScore: Int
)
