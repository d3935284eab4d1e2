/*
 * Copies the adapter's conversation list under its lock and sets the flag on the first copy with a
 * matching group id. It then passes the edited list and its index to the replace step on the main
 * dispatcher.
 */
package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sets the unread group-notification flag of a group conversation.
 */
public class UpdateUnreadGroupFlag(
    public val viewModel: ConversationAdapter,
    public val groupId: String,
    public val flag: Boolean
) {
    public suspend fun updateInternal() {
        val conversations =
        synchronized(viewModel.conversations) {
            viewModel.conversations.map { it.deepCopy() }.toMutableList()
        }
        for ((index, conversation) in conversations.withIndex()) {
            if (conversation.groupId == groupId) {
                // When the flag already matches, no update is sent, and the method still returns
                // at the first match.
                if (conversation.getHasUnReadGroupNotification() != flag) {
                    conversation.setHasUnReadGroupNotification(flag)
                    withContext(Dispatchers.Main) {
                        runListBlock(app.conversation2.ReplaceItemsThenSetMode8192(viewModel, index,
                            ArrayList(conversations), null))
                    }
                }
                return
            }
        }
    }
}
