package chatkit

import app.chat3.ChatManager2
import chat.convert.toConversationEntity
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMConversationResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Fetches one page of [count] conversations from [nextSeq]: [onLoaded] gets the entities, the
 * sequence of the next page and whether more pages follow; [onFault] runs on an error. [kind]
 * names the screen asking (3: the share and forward dialogs).
 */
fun ChatManager2.fetchConversationList(
    nextSeq: Long,
    count: Int,
    onLoaded: (List<ConversationEntity>, Long, Boolean) -> Unit,
    onFault: () -> Unit,
    kind: Int
) {
    V2TIMManager.getConversationManager().getConversationList(nextSeq, count,
        object : V2TIMValueCallback<V2TIMConversationResult> {
            override fun onSuccess(t: V2TIMConversationResult) {
                onLoaded(t.conversationList.map { it.toConversationEntity() }, t.nextSeq, !t.isFinished)
            }

            override fun onError(code: Int, desc: String?) {
                onFault()
            }
        })
}
