package shortvideo

import android.view.View
import app.shortvideo.ShortVideoFlowCollector
import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** The coroutine that opens the post info sheet for each post the view model submits. */
fun ShortVideoPageLoader(activity: ShortVideoPlayActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { activity.viewModel.postInfoEventsFlow.collect(ShortVideoFlowCollector(activity, 2)) }

/** The coroutine that refreshes the display whenever the post info sheet opens or closes. */
fun ShortVideoItemLoader(activity: ShortVideoPlayActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { activity.viewModel.loading.collect(ShortVideoFlowCollector(activity, 3)) }

/** After [delayMs], shows the previous button when [showPreviousButton] is true and hides it otherwise. */
fun ShortVideoDisplayUpdate(
    activity: ShortVideoPlayActivity,
    showPreviousButton: Boolean,
    delayMs: Long,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    delay(delayMs)
    activity.binding.previousIcon.visibility = if (showPreviousButton) View.VISIBLE else View.GONE
}
