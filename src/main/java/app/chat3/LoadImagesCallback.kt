package app.chat3

import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * A page of image messages for the preview (kind 0 group history, 1 one-to-one): the images go to
 * [callback], a failure to [sendFail].
 */
class LoadImagesCallback(
    private val isGroup: Boolean,
    private val chatId: String,
    private val direction: LoadDirection,
    private val callback: (List<ChatMsgEntity>) -> Unit,
    private val sendFail: () -> Unit,
    private val kind: Int
) : HistoryLoadCallback {
    override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
        callback(messages)
    }

    override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) {
        sendFail()
    }
}
