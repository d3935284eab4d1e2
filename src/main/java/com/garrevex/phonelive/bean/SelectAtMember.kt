/*
 * Member picked for an @ mention, with startPost and endPost defaulting to 0.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
data class SelectAtMember(val userId: String, val showName: String, val startPost: Int = 0, val endPost: Int = 0)
