/*
 * Holds one sign record that both fastjson and Gson can read from JSON, mapping the same wire keys
 * to these Kotlin properties.
 */
package com.obrolix.main.bean

import com.alibaba.fastjson.annotation.JSONCreator as JsonCreator
import com.alibaba.fastjson.annotation.JSONField as JsonField
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as FieldAlias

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
     * Gives a no-argument instance with type 0, timestamp 0, an empty action name and score 0.0.
     */
    constructor() : this(0, 0, "", 0.0)
}
