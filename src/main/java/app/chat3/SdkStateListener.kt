package app.chat3

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKListener

/**
 * IM connection events for [manager]: once connected with a user logged in, the conversation
 * list is fetched again.
 */
class SdkStateListener(val manager: ChatManager) : V2TIMSDKListener() {
    override fun onConnectSuccess() {
        if (V2TIMManager.getInstance().loginUser != null) {
            manager.refreshConversations()
        }
    }
}
