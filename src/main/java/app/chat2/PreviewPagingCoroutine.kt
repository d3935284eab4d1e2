package app.chat2

import app.chat3.PreviewChatImgController
import com.garrevex.phonelive.chat.activity.PreviewChatImgActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The chat image preview's paging state, set on the main thread: [loaded] true marks the end of
 * the older pages (nothing more to load around [timestamp]), false a page load in progress.
 */
class PreviewPagingCoroutine(
    private val timestamp: Long,
    private val activity: PreviewChatImgActivity,
    private val loaded: Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (activity.isFinishing) return
        PreviewChatImgController.lastTimestamp = timestamp
        PreviewChatImgController.previewing = !loaded
    }
}
