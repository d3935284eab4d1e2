/*
 * Holds a user's id, nickname, avatar fields and fan count, mapped by fastjson from the annotated
 * JSON keys; absent keys keep the empty or zero defaults.
 */
package com.garrevex.phonelive.http

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField as b_2

@Keep
class ImConUserBean {

    @b_2(name = "id")
    var id: String = ""

    @b_2(name = "user_nickname")
    var userNiceName: String = ""

    @b_2(name = "avatar")
    var avatar: String = ""

    @b_2(name = "avatarThumb")
    var avatarThumb: String = ""

    @b_2(name = "fans")
    var fans: Int = 0
}
