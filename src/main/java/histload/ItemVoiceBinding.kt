package histload

import app.chat3.ChatManager
import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import chat.convert.toChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Result of one history page: the SDK messages become entities, oldest first; with a type filter
 * only that type is kept (custom messages share one SDK type). A full page of 20 means more may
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
        var messages = t.map { it.toChatMsgEntity() }
        if (loadDirection != LoadDirection.LoadNext) {
            messages = messages.reversed()
        }
        if (filterMsgType != null) {
            messages = messages.filter { it.type == filterMsgType }
        }
        val page = messages
        manager.mainHandler.post { onCompleted.onHistoryLoaded(loadDirection, page, t.size >= 20) }
    }

    override fun onError(code: Int, desc: String?) {
        manager.mainHandler.post { onCompleted.onHistoryFailed(loadDirection, code, desc ?: "") }
    }
}
