package app.chat3

import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity

/** Receives one page of chat history. */
interface HistoryLoadCallback {
    /** [messages] oldest first; [hasMore] is false when the SDK returned a short page. */
    fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean)

    fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String)
}
