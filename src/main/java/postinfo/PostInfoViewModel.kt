package postinfo

import androidx.lifecycle.ViewModel
import com.obrolix.common.bean.PostInfoBean
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class PostInfoViewModel : ViewModel() {

    /**
     * State flows keep only the latest value and skip repeats of an equal value.
     */
    val mutableCount = MutableStateFlow(0)
    val count = mutableCount.asStateFlow()

    val mutableStatus = MutableStateFlow(emptyList<PostInfoBean>())
    val status = mutableStatus.asStateFlow()

    /** The chosen posts ([status]), as the post chooser's send button reads them. */
    val selectedPosts get() = status

    val mutableMode = MutableStateFlow(emptySet<String>())
    val mode = mutableMode.asStateFlow()

    /**
     * With no replay or buffer, values emitted while nobody collects are lost.
     */
    val mutableEvents = MutableSharedFlow<PostInfoBean>()
    /**
     * Exposes the mutable flow itself, so collectors can also emit.
     */
    val events = mutableEvents

    val mutableSignals = MutableSharedFlow<PostInfoBean>()
    val signals = mutableSignals

    /** The media chosen in the share grid, as the screen emits it. */
    val selectMedia = MutableSharedFlow<Any?>()

    /** Upload progress (percent) of the post being shared. */
    val uploadProgressFlow = MutableSharedFlow<Int>()
}
