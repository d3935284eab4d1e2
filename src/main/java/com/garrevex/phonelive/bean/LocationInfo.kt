/*
 * Holds a place's title and details; Gson reads and writes both fields under these JSON names.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class LocationInfo(
    @field:FieldAlias("title") val title: String,
    @field:FieldAlias("details") val details: String
)
