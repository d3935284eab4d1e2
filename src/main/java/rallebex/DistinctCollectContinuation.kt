package rallebex

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

// Emits the observed list position only when it changes and notifies the callback for each change.
internal fun DistinctCollectContinuation(
    listState: LazyListState,
    onLoadMore: () -> Unit
): suspend CoroutineScope.() -> Unit = {
    snapshotFlow { listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index }
        .distinctUntilChanged()
        .collect { onLoadMore() }
}
