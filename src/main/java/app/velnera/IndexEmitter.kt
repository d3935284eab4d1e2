/*
 * Emits an index on indexEventsFlow from a coroutine in the view model's scope.
 */
package app.velnera

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun PostViewModel.emitIndex(index: Int) {
    viewModelScope.launch {
        _indexEvents.emit(index)
    }
}
