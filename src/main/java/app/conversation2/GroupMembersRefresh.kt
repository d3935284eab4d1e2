/*
 * Replaces the member list of every row whose group id matches, using a deep-copied snapshot. The
 * list is applied on the main thread only when some row reports a change.
 */
package app.conversation2

import com.garrevex.phonelive.bean.GroupMemberInfoEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ConversationAdapter.groupMembersRefresh(
    groupId: String,
    memberList: MutableList<GroupMemberInfoEntity>
) {
    val oldList = synchronized(conversations) {
        conversations.map { it.deepCopy() }.toMutableList()
    }

    val changes = mutableListOf<Pair<Int, Long>>()
    oldList.forEachIndexed { index, old ->
        if (old.groupId != groupId) {
            return@forEachIndexed
        }
        // The nonzero value returned by the refresh is stored as that row's change value; a null
        // groupInfo gives null and is skipped.
        val mask = old.groupInfo?.refreshMembers(memberList)
        if (mask != null && mask != 0L) {
            changes.add(Pair(index, mask))
        }
    }
    if (changes.isNotEmpty()) {
        withContext(Dispatchers.Main) {
            replaceListAndApplyPairsFallback(changes, oldList)
        }
    }
}
