package app.sorting

import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Ordering of a list, by [kind]; kind 17 = conversations as the conversation list shows them:
 * pinned ones first, then the most recent message (or draft) first.
 */
class OrderRule(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val first = a as ConversationEntity
        val second = b as ConversationEntity
        if (first.isPin != second.isPin) {
            return if (first.isPin) -1 else 1
        }
        return second.lastMsgTime.compareTo(first.lastMsgTime)
    }
}
