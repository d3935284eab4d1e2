/*
 * Holds sign-up details that fastjson writes into mutable fields by their annotated keys; each
 * field starts at zero or an empty string.
 */
package com.obrolix.main.bean

import com.alibaba.fastjson.annotation.JSONField as JsonField
import androidx.annotation.Keep

@Keep
class SignUpInfo {
    /**
     * The field target puts each key on the backing field rather than on the accessors.
     */
    @field:JsonField(name = "create_time")
    var createTime = 0L
    @field:JsonField(name = "invite_count")
    var inviteCount = 0
    @field:JsonField(name = "id")
    var id = ""
    @field:JsonField(name = "user_nickname")
    var userNiceName = ""
    @field:JsonField(name = "avatar")
    var avatar = ""
    @field:JsonField(name = "score")
    var score = ""
    @field:JsonField(name = "user_dignity")
    var userDignity = ""
    @field:JsonField(name = "invite_rewards")
    var inviteRewards = ""
}
