package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/** An open chat screen shown the upload progress of the messages it sends. */
interface ChatDataCallback {
    fun onMessageProgress(p0: ChatMsgEntity?, p1: Int)
}
