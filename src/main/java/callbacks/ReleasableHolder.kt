package callbacks

import app.chat3.ChatManager
import app.chat3.ConversationActionCallback
import app.chat3.RetryAction
import android.os.Handler
import android.os.Looper
import chat.convert.toChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgEntity
import chat.convert.toGroupMemberInfoEntities
import com.garrevex.phonelive.bean.ConversationEntity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Results of ChatManager's IM calls, by kind:
 * 10 unread count cleared: the conversation shows 0 unread and the callback is told;
 * 12 messages found: the first one goes to onSuccess as an entity, else onFailure; onComplete last;
 * 11 a voice message transcribed: the text is shown under the voice and the row redrawn;
 * 15 a page of group members: passed to the callback as entities.
 */
class ReleasableHolder(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : V2TIMCallback, V2TIMValueCallback<Any?> {

    override fun onSuccess() {
        val conversation = first as ConversationEntity
        conversation.unreadCount = 0
        (third as ConversationActionCallback).leaveGroup()
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(t: Any?) {
        when (kind) {
            12 -> {
                val onFailure = first as () -> Unit
                val onSuccess = second as (Any?) -> Unit
                val onComplete = third as () -> Unit
                val msg = (t as List<*>).firstOrNull() as V2TIMMessage?
                if (msg == null) onFailure() else onSuccess(msg.toChatMsgEntity())
                onComplete()
            }

            11 -> {
                val msg = first as ChatMsgEntity
                val ext = msg.voiceExt()
                ext.voiceContent = t as String
                ext.showText()
                Handler(Looper.getMainLooper()).post { (third as () -> Any?)() }
            }

            else -> {
                val result = t as V2TIMGroupMemberInfoResult
                val members = result.memberInfoList.toGroupMemberInfoEntities()
                (third as RetryAction?)?.onMembersLoaded(members, result.nextSeq)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(code: Int, desc: String?) {
        when (kind) {
            10 -> (third as ConversationActionCallback).onAbort()
            12 -> {
                (first as () -> Unit)()
                (third as () -> Unit)()
            }
            11 -> Handler(Looper.getMainLooper()).post { (third as () -> Any?)() }
            else -> (third as RetryAction?)?.onMembersFailed(code, desc ?: "")
        }
    }
}
