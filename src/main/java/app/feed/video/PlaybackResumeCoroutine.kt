/*
 * Clears isFirstLoad first. Then, only when the player is ready and its view exists, it captures
 * the control state and calls showHide on the main thread with those captured values.
 */
package app.feed.video

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun VideoDetailFragment.playbackResumeCoroutine() {
    isFirstLoad = false
    if (isReady && playerView != null) {
        val layout = playerVm
        val isHidden = controlsHidden
        val isPlaying = !isPaused
        val noOverlay = !controlVm.loading.value && !controlVm.visible.value
        layout.fragment.lifecycleScope.launch(Dispatchers.Main) {
            layout.showHide(isHidden, isPlaying, noOverlay)
        }
    }
}
