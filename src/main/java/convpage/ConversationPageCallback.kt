package convpage

import app.chat3.ChatManager
import chat.convert.toConversationEntities
import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Pages through the one-to-one conversation list: each page goes to [observer] as (entities,
 * finished); [onPage] runs after a page that has more behind it and [onFinish] after the last one
 * or an error. [nextPage] is true for the pages after the first.
 */
class ConversationPageCallback(
    private val observer: (Any, Any) -> Any?,
    private val manager: ChatManager,
    private val nextPage: Boolean,
    private val pageSize: Int,
    private val onPage: () -> Unit,
    private val onFinish: () -> Unit,
    private val kind: Int
) : V2TIMValueCallback<V2TIMConversationResult> {
    override fun onSuccess(result: V2TIMConversationResult) {
        val entities = result.toConversationEntities()
        observer.invoke(entities, result.isFinished)
        if (result.isFinished) {
            onFinish()
            return
        }
        onPage()
        val listFilter = V2TIMConversationListFilter()
        listFilter.setConversationType(V2TIMConversation.V2TIM_C2C)
        V2TIMManager.getConversationManager().getConversationListByFilter(
            listFilter, result.nextSeq, pageSize,
            ConversationPageCallback(observer, manager, true, pageSize, onPage, onFinish, kind)
        )
    }

    override fun onError(code: Int, desc: String?) {
        onFinish()
    }
}
