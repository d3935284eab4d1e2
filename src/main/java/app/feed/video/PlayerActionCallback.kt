/*
 * A zero-argument function object that maps actionType to one player action on a
 * VideoDetailFragment. invoke returns whatever that action returns: actions 2 and 3 give Long
 * times, 6 gives a PlayerLayoutController, and 7 gives a PostClickListener bound to the like
 * toggle. Every other action gives Unit, so callers must cast the result to match the action they
 * chose.
 */
package app.feed.video

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.media.AppUtils
import app.player.controls.PlayerLayoutController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlayerActionCallback(
    private val f: VideoDetailFragment,
    private val actionType: Int
) : () -> Any {
    override fun invoke(): Any {
        return when (actionType) {
            0 -> { handleControlSubmit() }
            1 -> { handleControlSubmit() }
            2 -> { handleGetDuration() }
            3 -> { handleGetCurrentPosition() }
            4 -> { handlePlayPauseToggle() }
            5 -> { handleDoubleClick() }
            6 -> { handleCreateLayoutController() }
            7 -> { handleCreateLikeListener() }
            8 -> { handleControlSubmit() }
            else -> { handleAutoPlayEnd() }
        }
    }

    private fun handleControlSubmit() {
        if (AppUtils.canTriggerNow()) {
            f.postWrap?.let { wrap ->
                f.controlVm.submitPostInfo(wrap.postBean)
            }
        }
    }

    private fun handleGetDuration(): Long {
        return f.videoEngine.duration.toLong()
    }

    private fun handleGetCurrentPosition(): Long {
        return f.videoEngine.currentPlaybackTimeAsync.toLong()
    }

    private fun handlePlayPauseToggle() {
        val p = f.playerVm
        if (f.isPaused) {
            // Auto-hide starts before playback resumes. A surface that needs it is rebound before
            // play so the video has somewhere to render, and isPaused is cleared last.
            p.startAutoHide(f.controlsHidden, true)
            if (f.needsSurface) {
                f.rebindSurface()
            }
            f.videoEngine.play()
            f.isPaused = false
        } else {
            val isHidden = f.controlsHidden
            // controlsHidden is captured at tap time, so the paused overlay matches that state
            // even though it is drawn later on the main thread.
            p.fragment.lifecycleScope.launch(Dispatchers.Main) {
                p.showPaused(isHidden, true)
            }
            f.pauseVideo(false)
        }
    }

    private fun handleDoubleClick() {
        if (!f.controlsHidden){
            // A double tap only ever likes. It forwards a click on likeButton while the controls
            // are shown and the post is not liked, and a missing post counts as not liked.
            val isLike = f.postWrap?.postBean?.isLike() == true
            if (!isLike) {
                (f.clickListener.value as View.OnClickListener).onClick(f.binding.likeButton)
            }
        }
    }

    private fun handleCreateLayoutController() : PlayerLayoutController{
        return PlayerLayoutController(f, f.binding)
    }

    private fun handleCreateLikeListener() : PostClickListener {
        return PostClickListener(f, 2)
    }

    private fun handleAutoPlayEnd() {
        f.isAutoPlayEnabled = true
        f.binding.placeholder.visibility = View.GONE
        // The play button is revealed only under autoplay, only while it is hidden, and only when
        // neither the control overlay nor the loading state is showing.
        if (f.isAutoPlay &&
            f.binding.playButton.visibility != View.VISIBLE &&
            !f.controlVm.visible.value &&
            !f.controlVm.loading.value
        ) {
            f.binding.playButton.visibility = View.VISIBLE
        }
    }
}
