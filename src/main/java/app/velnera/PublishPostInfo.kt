package app.velnera

import androidx.lifecycle.viewModelScope
import com.obrolix.common.bean.PostInfoBean
import kotlinx.coroutines.launch

/** Stores the post as the current one and broadcasts it. */
fun PostViewModel.publishPostInfo(info: PostInfoBean) {
    viewModelScope.launch {
        // The state is set before the emit, so broadcast subscribers that read postInfoState
        // already see this post.
        _postInfoState.value = info          // keep latest
        _postInfoBroadcast.emit(info)       // notify subscribers
    }
}
