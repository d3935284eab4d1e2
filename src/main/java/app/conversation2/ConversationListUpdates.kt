package app.conversation2

import com.garrevex.phonelive.bean.ConversationEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.currentCoroutineContext

/*
 * The main-thread steps of the conversation list jobs: each hands the copied list to the suspend
 * block of this package that swaps it into the adapter and refreshes the changed rows.
 */

/** Runs one of the list blocks (a suspend (CoroutineScope) -> Any? written as a Java class). */
@Suppress("UNCHECKED_CAST")
internal suspend fun runListBlock(block: Any): Any? =
    (block as suspend (CoroutineScope) -> Any?).invoke(CoroutineScope(currentCoroutineContext()))

internal suspend fun ConversationAdapter.replaceListAndApplyFixed1024(pos: Int, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyFixed1024(this, pos, ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairs(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairs(this, ArrayList(pairs), ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairsRetry(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairsRetry(this, ArrayList(pairs), ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairsFallback(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairsFallback(this, ArrayList(pairs), ArrayList(list), null))
}
