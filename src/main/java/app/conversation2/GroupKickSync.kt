/*
 * Marks group conversations after members are removed, working on a deep-copied snapshot and
 * handing the edited list to the adapter on the main thread. If the current user was removed,
 * matching rows get a kicked flag; otherwise each row's member list is filtered and refreshed.
 */
package app.conversation2

import app.account.AccountManager
import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConversationAdapter.groupKickSync(
    deletedMembers: ArrayList<GroupMemberInfoEntity>,
    groupId: String
) {
    // The copy is taken under the list's lock, so later edits never touch the shared list.
    val oldList = synchronized(conversations) {
        conversations.map { it.deepCopy() }.toMutableList()
    }

    // Compares user ids only; one match anywhere in the removed list selects the kicked branch.
    val isKickedSelf = deletedMembers.find { it.userId == AccountManager.getInstance().user.id } != null

    if (isKickedSelf) {
        val changes = mutableListOf<Pair<Int, Long>>()
        oldList.forEachIndexed { index, old ->
            if (old.isGroup.not() || old.groupId != groupId) {
                return@forEachIndexed
            }
            // Rows already marked kicked add no change, so a repeated event can leave the list
            // empty and skip the update.
            if (old.groupInfo?.isKicked == true) {
                return@forEachIndexed
            }
            old.groupInfo?.isKicked = true
            changes.add(Pair(index, 1024L))
        }

        if (changes.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                replaceListAndApplyPairs(changes, oldList)
            }
        }
    } else {
        val changes = mutableListOf<Pair<Int, Long>>()
        oldList.forEachIndexed { index, old ->
            if (old.isGroup.not() || old.groupId != groupId) {
                return@forEachIndexed
            }
            val remaining = old.groupInfo?.members?.filter { member ->
                deletedMembers.none { it.userId == member.userId }
            } ?: emptyList()
            // If every member was removed, the filtered list is empty and the row is neither
            // refreshed nor reported.
            if (remaining.isNotEmpty()) {
                // A missing groupInfo counts as 0, as does a zero result, and neither records a
                // change.
                if ((old.groupInfo?.refreshMembers(remaining.toMutableList()) ?: 0L) != 0L) {
                    changes.add(Pair(index, 256L))
                }
            }
        }

        if (changes.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                replaceListAndApplyPairsRetry(changes, oldList)
            }
        }
    }
}
