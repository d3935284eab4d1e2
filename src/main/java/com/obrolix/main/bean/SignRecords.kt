package com.obrolix.main.bean

import androidx.annotation.Keep
import serialization.FieldAlias

@Keep
data class SignRecords(
    @FieldAlias("info") val records: List<SignRecord>
)
