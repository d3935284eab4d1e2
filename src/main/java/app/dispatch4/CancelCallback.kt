/*
 * Marks the batch as failed: it clears the shared progress map, sets the shared error flag that
 * stops uploadFiles from starting more items, then runs onError.
 */
package app.dispatch4

import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Ref

internal class CancelCallback(
    private val progressMap: ConcurrentHashMap<*, *>,
    private val isError: Ref.BooleanRef,
    private val onError: () -> Unit,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        progressMap.clear()
        isError.element = true
        onError()
        Unit
    }
}
