/*
 * Routes the IM SDK's results to the app, choosing the action by the kind fixed at construction.
 * One object implements both the value callback and the plain callback, so it can be passed to
 * either type of SDK call. Value results go to onSuccess(t), plain successes go to onSuccess(),
 * and errors go to onError.
 */
package imcallback

import app.chat3.ChatManager
import app.chat3.ConversationActionCallback
import app.chat3.CreatorCenterPresenter
import chat.convert.toChatMsgEntity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMUserStatus
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Results of ChatManager's IM calls, by kind:
 * 10 a group prompt stored locally: shown to the open chat screens;
 * 12 users' online states: cached and passed to the listener;
 * 1 a conversation pinned or unpinned: the callback on success, onFailure on error.
 */
class ImResultCallback private constructor(
    private val kind: Int,
    private val target: Any?,
    private val data: Any?,
    private val onFailure: (() -> Unit)?
) : V2TIMValueCallback<Any?>, V2TIMCallback {

    /**
     * Leaves onFailure null, so onError does nothing for objects built this way.
     */
    constructor(kind: Int, target: Any?, data: Any?) : this(kind, target, data, null)

    /**
     * Fixes kind 1 and stores the ID and flag as a Pair in data; onSuccess() reads neither and
     * calls leaveGroup on the callback.
     */
    constructor(conversationID: String, pinned: Boolean, callback: ConversationActionCallback, onFailure: () -> Unit) :
        this(1, callback, Pair(conversationID, pinned), onFailure)

    override fun onSuccess(t: Any?) {
        // A value result of any other kind does nothing.
        when (kind) {
            10 -> {
                val manager = data as ChatManager
                val entity = (t as V2TIMMessage).toChatMsgEntity()
                // The entity is converted on the calling thread; only the listener loop is posted,
                // so listeners run on the main thread.
                manager.mainHandler.post {
                    manager.receiveCallbacks.forEach { it.onNewMessages(listOf(entity)) }
                }
            }

            12 -> {
                val listener = target as CreatorCenterPresenter
                // One timestamp per reply, so every user in a batch gets the same lastQueryTime.
                val now = System.currentTimeMillis()
                (t as List<*>).forEach {
                    val status = it as V2TIMUserStatus
                    val online = status.statusType == V2TIMUserStatus.V2TIM_USER_STATUS_ONLINE
                    // Both caches are keyed by userID, so a repeated ID overwrites its earlier
                    // entry while the listener hears it twice.
                    ChatManager.onlineStatus[status.userID] = online
                    ChatManager.lastQueryTime[status.userID] = now
                    listener.onUserStatus(status.userID, online)
                }
            }
        }
    }

    override fun onSuccess() {
        (target as ConversationActionCallback).leaveGroup()
    }

    override fun onError(code: Int, desc: String?) {
        onFailure?.invoke()
    }
}
