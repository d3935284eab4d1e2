/*
 * A function object bound to a VideoDetailFragment, where actionType fixes which of three playback
 * reactions every invoke performs. Each call returns Unit. Action 1 and all values above 1 require
 * the parameter to be a Long position, or the cast throws; action 0 ignores the parameter.
 */
package app.feed.video

import androidx.lifecycle.lifecycleScope
import app.media.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackProgressCallback(
    private val f: VideoDetailFragment,
    private val actionType: Int
) : (Any?) -> Any {

    override fun invoke(param: Any?): Any {
        when (actionType) {
            0 -> handleOnePixelTrigger()
            1 -> handlePositionChanged(param as Long)
            else -> handleSeekToPosition(param as Long)
        }
        return Unit
    }

    private fun handleOnePixelTrigger(){
        // canTriggerNow throttles repeated triggers, and nothing is submitted while the fragment
        // has no postWrap.
        if (AppUtils.canTriggerNow()) {
            f.postWrap?.let { wrap ->
                f.controlVm.submitPostInfo(wrap.postBean)
            }
        }
    }

    private fun handlePositionChanged(position: Long) {
        if (f.controlsHidden) {
            f.isPaused = true
            f.videoEngine.pause()
            val videoDuration = f.videoEngine.duration
            // The division is done in Float and scaled to a percentage: position 45000 of duration
            // 90000 gives 50f.
            val progress = 100f * (position / videoDuration.toFloat())
            val player = f.playerVm
            // The progress update runs on the main thread in the player fragment's lifecycle
            // scope, so it is cancelled along with that lifecycle.
            player.fragment.lifecycleScope.launch(Dispatchers.Main) {
                player.updateProgress(progress, position, videoDuration.toLong())
            }
        }
    }

    private fun handleSeekToPosition(position: Long) {
        if (f.controlsHidden) {
            val player = f.playerVm
            player.fragment.lifecycleScope.launch(Dispatchers.Main) {
                player.showTimeIndicator()
            }
            // The seek runs right away, while the time indicator is shown on a later main-thread
            // dispatch.
            f.seekVideo(position.toInt())
        }
    }
}
