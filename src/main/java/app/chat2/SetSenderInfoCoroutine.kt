/*
 * Stamps the message with the current account's id, avatar and nickname, then adds it to the
 * adapter. Non-text messages also collapse the input helper. ChatTaskRunnable kind 1 is posted to
 * run after the current layout pass.
 */
package app.chat2

import app.account.AccountManager
import com.garrevex.phonelive.bean.ChatMsgEntity
import com.garrevex.phonelive.bean.ChatMsgType

suspend fun setSenderInfo(msg: ChatMsgEntity, chatFragment: BaseChatActivity) {
    msg.senderId = AccountManager.getInstance().getUserInfo().id
    msg.avatar = AccountManager.getInstance().getUserInfo().avatar
    msg.senderNickname = AccountManager.getInstance().getUserInfo().userNiceName
    chatFragment.adapter.addMessage(msg)
    if (msg.type != ChatMsgType.Text) {
        chatFragment.inputHelper.collapse()
    }
    chatFragment.recyclerView.post(ChatTaskRunnable(chatFragment, 1))
}
