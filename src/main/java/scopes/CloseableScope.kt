/*
 * A coroutine scope over a given context; close cancels that context, so the scope works inside
 * use blocks.
 */
package scopes

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

class CloseableScope(private val context: CoroutineContext): AutoCloseable, CoroutineScope {

    override fun close() {
        context.cancel()
    }

    override val coroutineContext: CoroutineContext
        get() = context
}
