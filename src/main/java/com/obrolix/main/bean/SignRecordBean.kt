/*
 * Holds one signing entry that Gson reads from JSON, with coin and growth as decimals while score
 * is a whole number.
 */
package com.obrolix.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

/**
 * Keep stops shrinking from removing the class or its fields.
 */
@Keep
data class SignRecordBean(
    @FieldAlias("uid") val uid: Long,
    /**
     * 签到标记时间戳
     */
    @FieldAlias("sign_time") val timestamp: Long,
    @FieldAlias("coin") val coin: Double,
    @FieldAlias("score") val score: Int,
    @FieldAlias("growth") val growth: Double,
    /**
     * 签到时间戳
     */
    @FieldAlias("addtime") val signedTimestamp: Long,
    /**
     * 是否是补签
     */
    @FieldAlias("is_sub_sign") val isPatchSign: Int
)
