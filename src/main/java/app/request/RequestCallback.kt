package app.request

import app.callback.TaskCallback
import app.chat2.BaseChatActivity
import app.chat3.ConversationActionCallback
import app.chat3.HistoryLoadCallback
import app.loading.LoadDirection
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMFriendOperationResult
import com.tencent.imsdk.v2.V2TIMValueCallback

/**
 * Answer of an IM request, chosen by kind: 3 a page of a chat screen's history (target
 * BaseChatActivity), 5 the pin toggle of the private chat settings screen (target
 * PrivateChatUserInfoActivity), 11 adding a user to the block list (target TaskCallback).
 */
class RequestCallback(val kind: Int, val target: Any) :
    HistoryLoadCallback, ConversationActionCallback, V2TIMValueCallback<List<V2TIMFriendOperationResult>> {

    /** The page is put in the chat's list (newest first): the first page replaces it, older pages go after it, newer ones before it. */
    override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
        val activity = target as BaseChatActivity
        activity.adapter.addHistory(direction, messages)
        // With no more pages in that direction the flag stays set, so the list stops asking.
        activity.isHistoryLoading = !hasMore && direction != LoadDirection.LoadNext
    }

    override fun onHistoryFailed(direction: LoadDirection, code: Int, desc: String) {
        (target as BaseChatActivity).isHistoryLoading = false
    }

    /** The pin state changed on the server: the screen flips its flag and icon. */
    override fun leaveGroup() {
        val activity = target as PrivateChatUserInfoActivity
        activity.pinned = !activity.pinned
        activity.updatePinUi()
    }

    override fun onAbort() {}

    override fun onSuccess(result: List<V2TIMFriendOperationResult>?) {
        (target as TaskCallback).runTask()
    }

    override fun onError(code: Int, desc: String?) {
        (target as TaskCallback).showErrorToast()
    }
}
