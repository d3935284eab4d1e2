package app.compat

import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * Answer of a chat history page request: the older messages to put above the loaded ones. As a
 * [HistoryLoadCallback] it takes the pages the chat's history loader hands out.
 */
interface HistoryCallback : HistoryLoadCallback {
    /** The request failed or was dropped: loading may be asked again. */
    fun resetLoading()

    /** messageList is the page (oldest first); empty when there is no older history. */
    fun prependMessages(messageList: List<ChatMsgEntity>?)

    override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) =
        prependMessages(messages)

    override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) = resetLoading()
}
