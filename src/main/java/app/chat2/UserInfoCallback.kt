/*
 * Handles the private chat user-info screen's clear-history flow in two steps. Kind 1 runs from a
 * bottom menu item: it closes the menu and opens a ConfirmDialog whose confirm action is this
 * class with kind 0. Kind 0 shows the loading indicator and clears the conversation's history on
 * the chat manager.
 */
package app.chat2

import app.chat3.ChatManagerProvider
import app.media.LocalizedStrings
import binding.ButtonItemBinding
import com.garrevex.phonelive.R
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity
import ui.dialogs.BottomMenuDialog
import ui.dialogs.ConfirmDialog

class UserInfoCallback(
    private val activity: PrivateChatUserInfoActivity,
    private val kind: Int
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        return when (kind) {
            0 -> {
                val dialog = value as ConfirmDialog

                activity.showLoading()
                val conversation = activity.conversation
                if (conversation != null) {
                    // A deep copy of the conversation goes to clearHistory. ButtonItemBinding kind
                    // 20 gets the original conversation, the activity and the dialog for the
                    // result.
                    ChatManagerProvider.getInstance()
                        .clearHistory(
                            conversation.deepCopy(),
                            ButtonItemBinding(conversation, activity, dialog, 20)
                        )
                }

                Unit
            }
            else -> {
                val menuDialog = value as BottomMenuDialog

                menuDialog.dismiss()

                // The dialog's strings are read at show time. DataStoreReadState(3) is the second
                // action passed to ConfirmDialog.show.
                val confirmDialog = ConfirmDialog()
                val fragmentManager = activity.supportFragmentManager

                val title = LocalizedStrings.getString(R.string.clean_all_history)
                val confirmText = LocalizedStrings.getString(R.string.delete_action)
                val cancelText = LocalizedStrings.getString(R.string.cancel_action)

                ConfirmDialog.show(confirmDialog, fragmentManager, title, confirmText, cancelText, UserInfoCallback(activity, 0), DataStoreReadState(3))

                Unit
            }
        }
    }
}
