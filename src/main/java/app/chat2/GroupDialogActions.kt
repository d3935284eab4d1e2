package app.chat2

import androidx.fragment.app.DialogFragment
import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.LeaveGroupCallback
import binding.ButtonItemBinding
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager

/**
 * The confirm answer of the group settings' questions, handed the dialog. [kind] 1 clears the
 * group's history, 0 clears it and leaves the group, 2 disbands the group (owner); leaving and
 * disbanding close the screen once done. Nothing happens while the screen has no conversation.
 */
class GroupDialogConfirmAction(private val activity: ManagerGroupActivity, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        val conversation = activity.conversation ?: return null
        when (kind) {
            1 -> {
                activity.showLoading()
                ChatManagerProvider.getInstance()
                    .clearHistory(conversation.deepCopy(), ButtonItemBinding(conversation, activity, dialog, 20))
            }

            0 -> {
                (dialog as DialogFragment).dismiss()
                activity.showLoading()
                val manager = ChatManagerProvider.getInstance() as ChatManager
                manager.clearHistory(conversation.deepCopy(), LeaveGroupCallback(manager, conversation, object : GroupLeaveCallback {
                    override fun onSuccess() {
                        activity.hideLoading()
                        activity.finish()
                    }

                    override fun onFailure() {
                        activity.hideLoading()
                    }
                }))
            }

            else -> {
                (dialog as DialogFragment).dismiss()
                activity.showLoading()
                V2TIMManager.getInstance().dismissGroup(conversation.groupId, object : V2TIMCallback {
                    override fun onSuccess() {
                        activity.hideLoading()
                        activity.finish()
                    }

                    override fun onError(code: Int, desc: String) {
                        activity.hideLoading()
                    }
                })
            }
        }
        return Unit
    }
}

/** The cancel answer of the group settings' questions ([kind] as the confirm's): closes the dialog. */
class GroupDialogCancelAction(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(dialog: Any?): Any? {
        (dialog as? DialogFragment)?.dismiss()
        return null
    }
}
