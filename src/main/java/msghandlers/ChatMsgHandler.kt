package msghandlers

import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.tencent.imsdk.v2.V2TIMCallback

/**
 * Answer of a group setting change by [kind]. Kind 8: do-not-disturb of the group was switched
 * off; the group settings screen ([target]) redraws its icons. Failures change nothing.
 */
class ChatMsgHandler(val kind: Int, val target: Any) : V2TIMCallback {
    override fun onSuccess() {
        when (kind) {
            8 -> (target as ManagerGroupActivity).bindGroupInfo()
        }
    }

    override fun onError(code: Int, desc: String) {}
}
