package app.chat2

import app.account.AccountManager
import com.garrevex.phonelive.chat.activity.GroupChatActivity
import com.tencent.imsdk.v2.V2TIMManager

/**
 * GroupChatAction kinds 1 and 3: when the IM SDK has dropped the login (kicked, expired signature,
 * cold start before AccountManager.initialize ran), logs the saved account in again so the group's
 * messages flow. Signed-out users stay signed out.
 */
internal fun GroupChatActivity.reconnect() {
    if (V2TIMManager.getInstance().loginStatus == V2TIMManager.V2TIM_STATUS_LOGINED) return
    AccountManager.getInstance().reconnectIm()
}
