/*
 * Carries a send's progress and outcome to the rest of the app. Each SDK event first changes the
 * shared entity. It then launches the matching status coroutine on ClipboardHolder.scope and posts
 * the listener calls to the main handler, so listeners read the entity already updated.
 */
package msgsend

import app.chat3.ChatManager
import app.chat3.ThumbReadyCallback
import app.chat3.errorStatusCoroutine
import app.chat3.progressStatusCoroutine
import app.chat3.successStatusCoroutine
import app.common.ClipboardHolder
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgStatus
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import kotlinx.coroutines.launch

/**
 * Result of ChatManager.sendChatMessage: moves the entity to SUCCEED or FAILED (with the send
 * progress in between), publishes the state on the status bus and tells the per-call callback
 * and every registered message callback.
 */
class ItemImageBinding(
    private val manager: ChatManager,
    private val entity: ChatMsgEntity,
    private val callback: ThumbReadyCallback?,
    private val targetUserId: String?,
    private val targetGroupId: String?,
    private val message: V2TIMMessage,
    private val kind: Int
) : V2TIMSendCallback<V2TIMMessage> {
    override fun onProgress(progress: Int) {
        entity.sendProgress = progress
        ClipboardHolder.scope.launch { progressStatusCoroutine(targetUserId, entity, targetGroupId) }
        // Progress reaches sendCallbacks here and onMessageUpdate through notifyUpdate, so each
        // step makes two main-thread posts.
        manager.mainHandler.post { manager.sendCallbacks.forEach { it.onMessageProgress(entity, progress) } }
        notifyUpdate()
    }

    override fun onSuccess(t: V2TIMMessage) {
        // The ID and SDK message are set before the status turns SUCCEED, so the coroutine and
        // listeners see the final ID.
        entity.id = t.msgID
        entity.sdkMsg = t
        entity.status = ChatMsgStatus.SUCCEED
        ClipboardHolder.scope.launch { successStatusCoroutine(targetUserId, entity, targetGroupId) }
        notifyUpdate()
    }

    override fun onError(code: Int, desc: String?) {
        // Code and desc are not kept; only the FAILED status reaches listeners.
        entity.status = ChatMsgStatus.FAILED
        ClipboardHolder.scope.launch { errorStatusCoroutine(targetUserId, entity, targetGroupId) }
        notifyUpdate()
    }

    private fun notifyUpdate() {
        // A single post, so the per-call callback is told before the registered callbacks, in list
        // order.
        manager.mainHandler.post {
            callback?.onMessageUpdate(entity)
            manager.messageCallbacks.forEach { it.onMessageUpdate(entity) }
        }
    }
}
