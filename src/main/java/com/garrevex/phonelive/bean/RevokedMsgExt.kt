/*
 * Stateless revoked-message marker. The private constructor and the lazy instance keep a single
 * shared object.
 */
package com.garrevex.phonelive.bean

import androidx.annotation.Keep

@Keep
class RevokedMsgExt private constructor() : MsgExtData {
    companion object {
        val instance by lazy {
            RevokedMsgExt()
        }
    }
}
