/*
 * Immutable user summary (id, avatar, username), kept by @Keep through code shrinking.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class BaseUserInfo(val id: String, val avatar: String, val username: String)
