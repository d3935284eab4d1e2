package app.chat3

import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

/** Logs the result of a fire-and-forget IM call (kind 2 push config, 3 draft, 4 conversation delete). */
class ImLogCallback(private val kind: Int) : V2TIMCallback, V2TIMValueCallback<Any?> {
    override fun onSuccess() {
        Log.d("ChatManager", "im call $kind ok")
    }

    override fun onSuccess(t: Any?) {
        Log.d("ChatManager", "im call $kind ok")
    }

    override fun onError(code: Int, desc: String?) {
        Log.w("ChatManager", "im call $kind failed: $code $desc")
    }
}
