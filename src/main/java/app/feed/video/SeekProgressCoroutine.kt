/*
 * Reports a seek by calling onSeekProgress and converting the position to a percentage of the
 * engine duration. When the player is ready and its view exists, it then calls showProgress on the
 * main thread with the captured control state.
 */
package app.feed.video

import androidx.lifecycle.lifecycleScope
import com.ss.ttvideoengine.TTVideoEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun VideoDetailFragment.seekProgressCoroutine(
    progress: Int,
    videoEngine: TTVideoEngine ?
) {
    onSeekProgress()
    // Example: progress 30000 of duration 120000 gives 25f.
    val per = 100f * (progress / (videoEngine?.duration ?: 0).toFloat())
    if (isReady && playerView != null) {
        val layout = playerVm
        val isHidden = controlsHidden
        if (!controlVm.loading.value) {
            controlVm.visible.value
        }
        val duration = videoEngine?.duration?.toLong() ?: 0L
        layout.fragment.lifecycleScope.launch(Dispatchers.Main) {
            layout.showProgress(isHidden, per, progress.toLong(), duration)
        }
    }
}
