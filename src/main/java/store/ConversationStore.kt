package store

import app.chat3.ChatManager2
import chat.convert.toConversationEntities
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Pages through the IM conversation list, [pageSize] at a time: each page goes to [onPage] as
 * (conversation entities, finished); after the last page [onFinished] runs, on an error
 * [onFailed]. With [firstPageOnly] it stops after one page. [kind] 3: the forward picker.
 */
class ConversationStore(
    private val manager: ChatManager2,
    private val onPage: (Any, Any) -> Any?,
    private val firstPageOnly: Boolean,
    private val pageSize: Int,
    private val onFinished: () -> Any?,
    private val onFailed: () -> Any?,
    private val kind: Int
) : V2TIMValueCallback<V2TIMConversationResult> {

    override fun onSuccess(t: V2TIMConversationResult) {
        val entities = t.toConversationEntities()
        val finished = t.isFinished || firstPageOnly
        onPage(entities, finished)
        if (finished) {
            onFinished()
        } else {
            V2TIMManager.getConversationManager().getConversationList(t.nextSeq, pageSize, this)
        }
    }

    override fun onError(code: Int, desc: String?) {
        onFailed()
    }
}
