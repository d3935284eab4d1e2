/*
 * Handles a click on one group-settings control, with the action fixed by the index given at
 * construction. Every branch first checks canTriggerNow and does nothing when it returns false.
 * Each branch does one of three things: calls the chat manager directly (pinning or the
 * message-receive option), shows a ConfirmDialog whose confirm and cancel actions carry a matching
 * index, or opens MultipleEditNameActivity with the conversation as JSON. The pin, rename,
 * nickname and do-not-disturb branches also do nothing while activity.conversation is null.
 */
package app.chat2

import android.content.Intent
import android.view.View
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity
import com.garrevex.phonelive.chat.activity.MultipleEditNameActivity
import ui.dialogs.ConfirmDialog
import app.adapters.TaggedCallback
import app.adapters.TaggedHandler
import app.chat3.ChatManagerProvider
import msghandlers.ChatMsgHandler
import app.dialogs.SwitchSupplier
import app.media.LocalizedStrings as StringResources
import app.media.AppUtils.canTriggerNow
import utils.toJson2

class ManagerGroupClickListener(
    private val activity: ManagerGroupActivity,
    private val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (index) {
            0 -> {
                if (canTriggerNow()) {
                    // Requests the opposite of the current isPin, so a pinned conversation is
                    // unpinned and an unpinned one pinned. The outcome goes to the TaggedHandler
                    // built from this activity and conversation.
                    activity.conversation?.let { conversation ->
                        ChatManagerProvider.getManager().pinConversation2(
                            conversation.id,
                            !conversation.isPin,
                            TaggedHandler(16, activity, conversation, false),
                            SwitchSupplier(10)
                        )
                    }
                }
            }

            1 -> {
                if (canTriggerNow()) {
                    // Only shows the dialog. The group action itself runs through
                    // GroupDialogConfirmAction with index 1 if the user confirms, and
                    // GroupDialogCancelAction with the same index handles a cancel.
                    ConfirmDialog().showConfirm(
                        activity.supportFragmentManager,
                        StringResources.getString(2131951749),
                        StringResources.getString(2131951748),
                        StringResources.getString(2131951747),
                        GroupDialogConfirmAction(activity, 1),
                        GroupDialogCancelAction(1)
                    )
                }
            }

            2 -> {
                if (canTriggerNow()) {
                    // Seeds the editor with the group name currently shown on screen as "value".
                    // uiType 1 here and 2 in the nickname branch tell the two edits apart.
                    activity.conversation?.let { conversation ->
                        activity.binding.tvGroupName.text.toString().let { name ->
                            val intent = Intent(activity, MultipleEditNameActivity::class.java)
                            intent.putExtra("conversationData", conversation.toJson2())
                            intent.putExtra("uiType", 1)
                            intent.putExtra("value", name)
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            3 -> {
                if (canTriggerNow()) {
                    // The confirm and cancel actions are paired by the same index, 0 here and 2 in
                    // the next branch, so both must change together.
                    ConfirmDialog().showConfirm(
                        activity.supportFragmentManager,
                        StringResources.getString(2131951914),
                        StringResources.getString(2131951913),
                        StringResources.getString(2131951912),
                        GroupDialogConfirmAction(activity, 0),
                        GroupDialogCancelAction(0)
                    )
                }
            }

            4 -> {
                if (canTriggerNow()) {
                    ConfirmDialog().showConfirm(
                        activity.supportFragmentManager,
                        StringResources.getString(2131951873),
                        StringResources.getString(2131951872),
                        StringResources.getString(2131951871),
                        GroupDialogConfirmAction(activity, 2),
                        GroupDialogCancelAction(2)
                    )
                }
            }

            5 -> {
                if (canTriggerNow()) {
                    // Uses the same editor as the rename branch, seeded with the shown group
                    // nickname and uiType 2.
                    activity.conversation?.let { conversation ->
                        activity.binding.tvGroupNickname.text.toString().let { name ->
                            val intent = Intent(activity, MultipleEditNameActivity::class.java)
                            intent.putExtra("conversationData", conversation.toJson2())
                            intent.putExtra("uiType", 2)
                            intent.putExtra("value", name)
                            activity.startActivity(intent)
                        }
                    }
                }
            }

            else -> {
                // Any index above 5 or below 0 ends up here and toggles do-not-disturb.
                if (canTriggerNow()) {
                    activity.conversation?.let { conversation ->
                        if (!conversation.notDisturbStatus) {
                            ChatManagerProvider.getManager().setGroupReceiveMessageOpt(conversation.groupId, 2, TaggedCallback(6, activity))
                            // The local flag flips right after the request is issued, before
                            // TaggedCallback or ChatMsgHandler reports back, so it reflects the
                            // request and not its result.
                            conversation.notDisturbStatus = !conversation.notDisturbStatus
                        } else {
                            ChatManagerProvider.getManager().setGroupReceiveMessageOpt(conversation.groupId, 0, ChatMsgHandler(8, activity))
                            conversation.notDisturbStatus = !conversation.notDisturbStatus
                        }
                    }
                }
            }
        }
    }
}
