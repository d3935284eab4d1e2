package com.obrolix.short_video_player.activity

import com.obrolix.common.http.IHttpRequest

/** Chains a parameter onto a request that an earlier params call typed as nullable (it never is). */
fun IHttpRequest?.params(key: String, value: Any?): IHttpRequest = this!!.params(key, value)!!
