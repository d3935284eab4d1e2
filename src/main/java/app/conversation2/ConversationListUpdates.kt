package app.conversation2

import base.ValuePair
import com.garrevex.phonelive.bean.ConversationEntity
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import resume.ResumeHandle

/*
 * The main-thread steps of the conversation list jobs: each hands the copied list to the suspend
 * block of this package that swaps it into the adapter and refreshes the changed rows.
 */

/**
 * Runs one of the list blocks (a suspend (CoroutineScope) -> Any? written as a Java class, whose
 * invoke takes the caller's continuation as a ResumeHandle).
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun runListBlock(block: Any): Any? = suspendCoroutineUninterceptedOrReturn { cont ->
    (block as Function2<Any?, Any?, Any?>).invoke(CoroutineScope(cont.context), ResumeHandle.of(cont))
}

private fun List<Pair<Int, Long>>.asValuePairs(): ArrayList<ValuePair> = ArrayList(map { ValuePair(it.first, it.second) })

internal suspend fun ConversationAdapter.replaceListAndApplyFixed1024(pos: Int, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyFixed1024(this, pos, ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairs(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairs(this, pairs.asValuePairs(), ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairsRetry(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairsRetry(this, pairs.asValuePairs(), ArrayList(list), null))
}

internal suspend fun ConversationAdapter.replaceListAndApplyPairsFallback(pairs: List<Pair<Int, Long>>, list: List<ConversationEntity>) {
    runListBlock(ReplaceListAndApplyPairsFallback(this, pairs.asValuePairs(), ArrayList(list), null))
}
