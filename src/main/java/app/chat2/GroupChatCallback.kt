/*
 * Callback for the group chat screen, whose tag picks the action: tag 0 takes a loaded
 * ConversationEntity and makes it the screen's conversation, and any other tag adds a selected
 * @-member to the input. Both paths cast their argument and throw ClassCastException on another
 * type; each returns Unit.
 */
package app.chat2

import app.media.AppUtils
import app.media.LocalizedStrings
import app.task.coroutine.NotificationHelper
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.bean.SelectAtMember
import com.garrevex.phonelive.chat.activity.GroupChatActivity

class GroupChatCallback(val activity: GroupChatActivity, val tag: Int) : (Any?) -> Any {
    override fun invoke(dataMembers: Any?): Any {
        when (tag) {
            0 -> {
                val entity = dataMembers as ConversationEntity
                GroupChatActivity.DEFAULT_FLAGS
                activity.conversation = entity
                // A null group id gives an empty chatId.
                activity.chatId = entity.groupId ?: ""
                // Notifications for this group are cleared before onConversationLoaded runs.
                NotificationHelper.cancelNotifications(activity, activity.chatId)
                activity.onConversationLoaded.invoke()
                return Unit
            }
            else -> {
                val selectedMember = dataMembers as SelectAtMember
                GroupChatActivity.DEFAULT_FLAGS
                // Limit reached means no insert: with 5 mentions already in restricted mode, the
                // at_limit toast shows 5.
                if (activity.binding.chatActionView.mentionInfo.size >= BaseChatActivity.MAX_MENTIONS) {
                    AppUtils.showToast(LocalizedStrings.getFormattedString(R.string.at_limit, BaseChatActivity.MAX_MENTIONS))
                } else {
                    activity.binding.chatActionView.insertAtMemberAtCursor(selectedMember)
                }
                return Unit
            }
        }
    }
}
