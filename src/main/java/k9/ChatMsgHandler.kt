package k9

import tc.ConversationCallback

/**
 * The process-wide message handler, made once by the Application ([instance]); [kind] is the
 * form it was made as and [callback] what it reports to.
 */
class ChatMsgHandler(val kind: Int, val callback: ConversationCallback) {
    companion object {
        @JvmStatic
        var instance: ChatMsgHandler? = null
    }
}
