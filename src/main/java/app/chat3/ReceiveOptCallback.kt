package app.chat3

import account.PrefKeyUtils
import app.media.AppSettings
import chat.CompletionCallback
import com.tencent.imsdk.v2.V2TIMCallback
import keys.GroupKeys

/**
 * Result of changing how a chat's messages arrive ([opt] 2: without a notice, 0: normal) for the
 * user (kind 0) or group (kind 1) [id]: the do-not-disturb flag is kept in the settings, then
 * [action] runs (a CompletionCallback or a function).
 */
class ReceiveOptCallback(
    private val id: String,
    private val opt: Int,
    private val action: Any?,
    private val kind: Int
) : V2TIMCallback {
    override fun onSuccess() {
        val key = if (kind == 1) GroupKeys.prefKey(id) else PrefKeyUtils.flagKey(id)
        AppSettings.getInstance().putBoolean(key, opt == 2)
        when (action) {
            is CompletionCallback -> action.toggleAndFinish()
            is Function0<*> -> action.invoke()
        }
    }

    override fun onError(code: Int, desc: String?) {
    }
}
