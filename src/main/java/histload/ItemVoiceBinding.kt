package histload

import app.chat3.ChatManager
import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import chat.convert.toChatMsgEntities
import chat.convert.toChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Result of one history page: the SDK messages become entities, oldest first (recalled ones left
 * out of older pages); with a type filter only that type is kept (custom messages share one SDK type). A full page of 20 means more may
 * follow.
 */
class ItemVoiceBinding(
    private val onCompleted: HistoryLoadCallback,
    private val filterMsgType: ChatMsgType?,
    private val loadDirection: LoadDirection,
    private val manager: ChatManager,
    private val targetUserId: String,
    private val targetGroupId: String
) : V2TIMValueCallback<List<V2TIMMessage>> {
    override fun onSuccess(t: List<V2TIMMessage>) {
        // Older pages come newest first: toChatMsgEntities turns them round and gives each message
        // its time label and run of bubbles.
        val page = if (loadDirection != LoadDirection.LoadNext) {
            t.toChatMsgEntities(filterMsgType)
        } else {
            t.map { it.toChatMsgEntity() }.filter { filterMsgType == null || it.type == filterMsgType }
        }
        manager.mainHandler.post { onCompleted.onHistoryLoaded(loadDirection, page, t.size >= 20) }
    }

    override fun onError(code: Int, desc: String?) {
        manager.mainHandler.post { onCompleted.onHistoryFailed(loadDirection, code, desc ?: "") }
    }
}
