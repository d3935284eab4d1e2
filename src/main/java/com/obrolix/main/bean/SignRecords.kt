/*
 * Wraps the list of SignRecord entries that Gson reads from key info.
 */
package com.obrolix.main.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

@Keep
data class SignRecords(
    @FieldAlias("info") val records: List<SignRecord>
)
