package msgdelete

import com.garrevex.phonelive.bean.ChatMsgEntity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Result of deleting a message from local storage. With [deleteRemote] the message is then
 * revoked for the other side too; [onSuccess] runs once the deletion is done.
 */
class TaskPayloadCallback(
    private val deleteRemote: Boolean,
    private val msg: ChatMsgEntity,
    private val sdkMsg: V2TIMMessage,
    private val onSuccess: () -> Unit
) : V2TIMCallback {
    override fun onSuccess() {
        if (deleteRemote) {
            V2TIMManager.getMessageManager().revokeMessage(sdkMsg, TaskPayloadCallback(false, msg, sdkMsg, onSuccess))
            return
        }
        onSuccess.invoke()
    }

    override fun onError(code: Int, desc: String?) {
    }
}
