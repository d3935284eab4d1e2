/*
 * Marks one conversation as left for the quit group, then applies the edited copy on the main
 * thread.
 */
package app.conversation2

import app.event.QuitGroupEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConversationAdapter.groupLeaveSync(event: QuitGroupEvent) {

    val oldList = synchronized(conversations) {
        conversations.map { it.deepCopy() }.toMutableList()
    }

    // Only the first row with this group id changes; an absent id ends without any update.
    val index = oldList.indexOfFirst { it.groupId == event.groupId }
    if (index == -1) {
        return
    }

    val groupInfo = oldList[index].groupInfo
    if (groupInfo != null && !groupInfo.isLeftGroup) {
        groupInfo.isLeftGroup = true
    }

    // Runs whenever a row was found, even if it was already marked left.
    withContext(Dispatchers.Main) {
        replaceListAndApplyFixed1024(index, oldList)
    }
}
