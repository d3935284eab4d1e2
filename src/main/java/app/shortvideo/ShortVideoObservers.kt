package app.shortvideo

import com.obrolix.short_video_player.activity.ShortVideoPlayActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The coroutine that opens the comment sheet for each post the view model broadcasts. */
fun ShortVideoSecondaryObserver(activity: ShortVideoPlayActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { observeSecondaryState(activity) }

/** The coroutine that refreshes the display whenever the comment sheet opens or closes. */
fun ShortVideoStateObserver(activity: ShortVideoPlayActivity, completion: Continuation<*>?): suspend CoroutineScope.() -> Unit =
    { observeVisibleState(activity) }
