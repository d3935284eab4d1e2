package app.compat

import com.garrevex.phonelive.bean.ChatMsgEntity

/** Answer of a chat history page request: the older messages to put above the loaded ones. */
interface HistoryCallback {
    /** The request failed or was dropped: loading may be asked again. */
    fun resetLoading()

    /** messageList is the page (oldest first); empty when there is no older history. */
    fun prependMessages(messageList: List<ChatMsgEntity>?)
}
