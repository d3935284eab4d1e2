/*
 * Increments the shared counter under its lock and runs onAllDone with the whole list only on the
 * call that makes the count equal the list size.
 */
package app.dispatch4

import kotlin.jvm.internal.Ref

internal class CountdownCallback(
    private val counter: Ref.IntRef,
    private val items: List<LocalMediaItem>,
    private val onAllDone: (List<LocalMediaItem>) -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (synchronized(counter) { ++counter.element } == items.size) {
            onAllDone(items)
            Unit
        }
    }
}
