/*
 * Re-enables the target's menu and, unless the shared flag is set, records the given value as its
 * last refresh time.
 */
package chat.image

import kotlin.jvm.internal.Ref

class ImageStateUpdate(
    private val target: ConversationListFragment,
    private val flag: Ref.BooleanRef,
    private val value: Long
) : () -> Unit {

    override fun invoke() {
        target.menuEnabled = true
        if (!flag.element) {
            target.lastRefreshTime = value
        }
    }
}
