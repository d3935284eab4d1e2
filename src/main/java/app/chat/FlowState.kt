package app.chat

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Screen-wide state shared by a page and its lists (one per activity): events tells whether the
 * list reached its end (true) or finished loading a page (false).
 */
class FlowState : ViewModel() {
    val events = MutableSharedFlow<Boolean>()
}
