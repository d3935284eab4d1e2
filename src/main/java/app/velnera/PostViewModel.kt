/*
 * Keeps post data as flows. A StateFlow holds the latest post for late collectors, while two
 * SharedFlows with no replay carry one-shot notifications: one is fed by submitPostInfo and one by
 * publishPostInfo. Each write runs in viewModelScope. Emission suspends until every current
 * subscriber has received the value, and an event emitted with no subscribers is lost.
 */
package app.velnera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obrolix.common.bean.PostInfoBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class PostViewModel : ViewModel() {

    /* Current post */
    internal val _postInfoState = MutableStateFlow<PostInfoBean?>(null)
    val postInfoState: StateFlow<PostInfoBean?> = _postInfoState.asStateFlow()

    /* Contextual flags */
    private val _loadingState = MutableStateFlow(false)
    val loadingState: MutableStateFlow<Boolean> = _loadingState

    /** One-shot post events */
    private val _postInfoEvents = MutableSharedFlow<PostInfoBean>()
    val postInfoEventsFlow: SharedFlow<PostInfoBean> = _postInfoEvents.asSharedFlow()

    /**
     * State is set before the event is emitted, so a collector reacting to the event already sees
     * the new post in postInfoState.
     */
    fun submitPostInfo(postInfo: PostInfoBean) {
        viewModelScope.launch {
            _postInfoState.value = postInfo
            _postInfoEvents.emit(postInfo)
        }
    }

    /**
     * Internal so the publishPostInfo extension can emit to it.
     */
    internal val _postInfoBroadcast = MutableSharedFlow<PostInfoBean>()
    val postInfoBroadcastFlow: SharedFlow<PostInfoBean> =
        _postInfoBroadcast.asSharedFlow()

    private val _visibleState = MutableStateFlow(false)
    val visibleState: MutableStateFlow<Boolean> = _visibleState

    /** Whether the comments sheet is open over the player. */
    val visible: StateFlow<Boolean>
        get() = visibleState

    /** Whether the post info sheet is open over the player. */
    val loading: StateFlow<Boolean>
        get() = loadingState

    /**
     * Internal so the emitIndex extension can emit to it.
     */
    internal val _indexEvents = MutableSharedFlow<Int>()
    val indexEventsFlow: SharedFlow<Int> = _indexEvents.asSharedFlow()

}
