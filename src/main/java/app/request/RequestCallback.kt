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

    /**
     * The first page fills the chat's list (oldest first), which shows its newest message; a short
     * first page is the whole history, so the chat head goes on top at once. Older pages then come
     * as the list is scrolled up (BaseChatActivity.initCallback).
     */
    override fun onHistoryLoaded(direction: LoadDirection, messages: List<ChatMsgEntity>, hasMore: Boolean) {
        val activity = target as BaseChatActivity
        activity.adapter.addHistory(direction, messages)
        if (direction == LoadDirection.LoadInitial) {
            if (!hasMore) activity.insertChatHead()
            activity.getRecyclerView().scrollToPosition(activity.adapter.itemCount - 1)
        }
        activity.isHistoryLoading = false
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
