/*
 * Carries the coin, day, growth and score values Gson reads, all as whole numbers.
 */
package com.obrolix.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class TodayBonusBean(
    @FieldAlias("coin") val coin: Int,
    @FieldAlias("day") val day: Int,
    @FieldAlias("growth") val growth: Int,
    @FieldAlias("score") val score: Int
)
