/*
 * Stores each reported value in the shared map under its sign string, replacing that sign's
 * earlier entry, then runs onProgress; both kinds do the same, and non-String or non-Int arguments
 * throw ClassCastException.
 */
package app.dispatch4

import app.actions.PendingAction
import java.util.concurrent.ConcurrentHashMap

internal class SignCacheCallback(
    private val progressMap: ConcurrentHashMap<String, Int>,
    private val onProgress: PendingAction,
    private val kind: Int,
) : Function2<Any, Any, Unit> {
    override fun invoke(sign: Any, progress: Any) {
        when (kind) {
            0 -> {
                progressMap.put(sign as String, progress as Int)
                onProgress.invoke()
                Unit
            }
            else -> {
                progressMap.put(sign as String, progress as Int)
                onProgress.invoke()
                Unit
            }
        }
    }
}
