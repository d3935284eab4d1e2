package app.adapters

import app.chat3.ConversationActionCallback
import app.media.AppUtils

/**
 * Answers of conversation actions by [kind]. Kind 10: the group notice was saved; the group's
 * listeners show the new notice; a failure shows the send-failed toast.
 */
class ResultCallback(val kind: Int) : ConversationActionCallback {
    override fun leaveGroup() {}

    override fun onAbort() {
        when (kind) {
            10 -> AppUtils.showToastById(com.garrevex.phonelive.R.string.common_send_failed)
        }
    }
}
