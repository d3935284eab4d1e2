package com.obrolix.main.bean

import json.JsonCreator
import json.JsonField
import androidx.annotation.Keep
import serialization.FieldAlias

@Keep
data class SignRecord @JsonCreator constructor(
    @JsonField(name = "type")
    @FieldAlias("type") val type: Int,
    @JsonField(name = "addtime_stamp")
    @FieldAlias("addtime_stamp") val signedTimeStamp: Long,
    @FieldAlias("action_name") @JsonField(name = "action_name") val actionName: String,
    @FieldAlias("score") @JsonField(name = "score") val score: Double
) {
    /**
     * Builds an empty record with no arguments: zero type, timestamp and score, and an empty
     * action name.
     */
    constructor() : this(0, 0, "", 0.0)
}
