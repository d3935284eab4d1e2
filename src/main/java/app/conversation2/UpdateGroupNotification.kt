/*
 * Copies the adapter's conversation list under its lock and edits only the first copy whose group
 * id matches. The whole edited list and that item's index then go to the replace step on the main
 * dispatcher.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Stores a new notification text on the matching group conversation and marks it as unread.
 */
public class UpdateGroupNotification(
    public val viewModel: ConversationAdapter,
    public val updateNotification: ConversationEntity,
    public val notification: String
) {
    public suspend fun updateInternal() {
        val conversations =
        synchronized(viewModel.conversations) {
            viewModel.conversations.map { it.deepCopy() }.toMutableList()
        }
        for ((index, conversation) in conversations.withIndex()) {
            if (conversation.groupId == updateNotification.groupId) {
                // With no groupInfo this compares null to a non-null text, so it passes and only
                // the unread flag changes.
                if (conversation.groupInfo?.notification != notification) {
                    conversation.groupInfo?.notification = notification
                    conversation.setHasUnReadGroupNotification(true)
                    withContext(Dispatchers.Main) {
                        runListBlock(app.conversation2.ReplaceItemsThenSetMode128(viewModel, index,
                            ArrayList(conversations), null))
                    }
                }
                // Stops at the first match, and an unchanged text sends no update.
                return
            }
        }
    }
}
