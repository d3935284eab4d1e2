/*
 * Click handler for the private chat user-info screen, chosen by kind. Kind 0 navigates back. Kind
 * 1 toggles pinning. Kind 2 toggles do-not-disturb through the Tencent IM SDK. Any other kind
 * opens the BottomMenuDialog whose first item starts the clear-history flow in UserInfoCallback.
 * Kinds 1 and 2 act only when AppUtils.canTriggerNow() returns true. Their results reach the
 * activity through RequestCallback kind 5 or TaskAdapter kind 6.
 */
package app.chat2

import android.view.View
import app.chat3.ChatManagerProvider
import app.chat3.ReceiveOptCallback
import app.compat.TaskAdapter
import app.dialogs.SwitchSupplier
import app.media.AppUtils
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import com.tencent.imsdk.v2.V2TIMManager
import app.request.RequestCallback
import ui.dialogs.BottomMenuDialog

class UserInfoClickListener(
    private val activity: PrivateChatUserInfoActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Stays empty when the conversation or the needed id is null, and is still passed to the
        // request.
        var str = ""
        when (kind) {
            0 -> {
                activity.onBackPressed()
            }
            1 -> {
                if (AppUtils.canTriggerNow()) {
                    val instance = ChatManagerProvider.getInstance()
                    val conversation = activity.conversation
                    if (conversation != null && conversation.id != null) {
                        str = conversation.id
                    }
                    // Requests the opposite of the activity's current pinned state.
                    val pin = !activity.pinned
                    val callback = RequestCallback(5, activity)
                    val supplier = SwitchSupplier(14)
                    instance.pinConversation2(str, pin, callback, supplier)
                }
            }
            2 -> {
                if (AppUtils.canTriggerNow()) {
                    // In the Tencent IM SDK, receive option 2 means receive without notification
                    // and 0 means receive normally. So option 2 is set when do-not-disturb is off,
                    // and 0 when it is on.
                    if (!activity.notDisturb) {
                        ChatManagerProvider.getInstance()
                        val conversation = activity.conversation
                        if (conversation != null && conversation.userId != null) {
                            str = conversation.userId
                        }
                        val action = TaskAdapter(6, activity)
                        // The same user id and option also go to ReceiveOptCallback, which wraps
                        // TaskAdapter kind 6.
                        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(str), 2, ReceiveOptCallback(str, 2, action, 0))
                    } else {
                        ChatManagerProvider.getInstance()
                        val conversation = activity.conversation
                        if (conversation != null && conversation.userId != null) {
                            str = conversation.userId
                        }
                        val taskAdapter = TaskAdapter(6, activity)
                        V2TIMManager.getMessageManager().setC2CReceiveMessageOpt(listOf(str), 0, ReceiveOptCallback(str, 0, taskAdapter, 0))
                    }
                }
            }
            else -> {
                val dialog = BottomMenuDialog()
                val fragmentManager = activity.supportFragmentManager
                val firstItemAction = UserInfoCallback(activity, 1)
                val secondItemAction = DataStoreReadState(4)
                val thirdItemAction = DataStoreReadState(5)
                val fourthItemAction = DataStoreReadState(6)
                // The menu can't be dismissed by cancel. Only the first item uses
                // UserInfoCallback; the other three use DataStoreReadState kinds 4 to 6.
                dialog.cancelable = false
                dialog.onFirstItem = firstItemAction
                dialog.onSecondItem = secondItemAction
                dialog.onThirdItem = thirdItemAction
                dialog.onFourthItem = fourthItemAction
                dialog.show(fragmentManager, BottomMenuDialog::class.java.name)
            }
        }
    }
}
