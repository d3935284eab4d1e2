package chat.image

import kotlin.jvm.internal.Ref

/**
 * Runs when the conversation list finished a pull: unless starting it failed ([error]), the
 * pull time is kept so the next one waits five minutes, and the long-press menu is enabled.
 */
class PullRefreshCallback(
    private val fragment: ConversationListFragment,
    private val error: Ref.BooleanRef,
    private val startTime: Long,
) : () -> Unit {
    override fun invoke() {
        if (error.element) return
        fragment.lastRefreshTime = startTime
        fragment.menuEnabled = true
    }
}
