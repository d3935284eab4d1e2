/*
 * Suspend block that jumps the given list to its first item with no animation.
 */
package rallebex

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

internal fun StateDelayContinuation(listState: LazyListState): suspend CoroutineScope.() -> Unit = {
    listState.scrollToItem(0)
}
