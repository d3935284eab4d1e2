/*
 * Drives the video player's overlay views through one binding. Each suspend show or update method
 * builds a coroutine step object and invokes it with the owner's lifecycle scope and a do-nothing
 * completion. The plain methods set groups of view visibilities that those steps and other callers
 * combine. The vertical progress area and the horizontal UI each have a buffering state and a seek
 * state, which switch the same four views in opposite ways.
 */
package app.player.controls

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import anim.ViewAnimator
import databinding.VideoPlayerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

class PlayerLayoutController(val lifecycleOwner:LifecycleOwner,@JvmField val binding: VideoPlayerBinding) {

    /** The page (fragment) whose lifecycle scope runs the show/hide steps. */
    val fragment: LifecycleOwner
        get() = lifecycleOwner

    // The step bodies below run to the end at once; nothing waits on this completion.
    private val noCompletion = Continuation<Any?>(EmptyCoroutineContext) {}

    /** Controls while loading or after loading: progress and buffering state, or hidden panels. */
    suspend fun showControlsCoroutine(show: Boolean, instant: Boolean) {
        ShowControlsContinuation(show, this, instant, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    suspend fun showHide(show: Boolean, instant: Boolean, hide: Boolean) {
        ShowHideContinuation(show, instant, this, hide, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    suspend fun showPaused(show: Boolean, animate: Boolean) {
        ToggleViewContinuation(show, this, animate, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    suspend fun showProgress(show: Boolean, progress: Float, position: Long, duration: Long) {
        ProgressContinuation(show, this, progress, position, duration, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    suspend fun updateProgress(progress: Float, position: Long, duration: Long) {
        // The step's invoke calls invokeSuspend at once, so its view updates run on the calling
        // thread before this returns.
        UpdateProgressAction(this, progress, position, duration, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    /**
     * Works like updateProgress: the step applies its view changes before returning.
     */
    suspend fun showTimeIndicator() {
        ShowTimeIndicatorAction(this, null).invoke(lifecycleOwner.lifecycleScope, noCompletion)
    }

    /**
     * Without animation, both inner areas turn visible at once. With animation, ViewAnimator.show
     * handles each area.
     */
    fun showHorizontalProgress(animate: Boolean) {
        binding.horizontalUI.visibility = View.VISIBLE
        if (animate) {
            ViewAnimator.show(binding.horizontalUIShortDescArea)
            ViewAnimator.show(binding.horizontalProgressArea)
        } else {
            binding.horizontalUIShortDescArea.visibility = View.VISIBLE
            binding.horizontalProgressArea.visibility = View.VISIBLE
        }
    }

    /**
     * The description area is set to INVISIBLE, so it keeps its space, while the progress area is
     * set to GONE. UpdateProgressAction calls showSeekProgress right after this to bring the
     * progress area back.
     */
    fun showHorizontalControls() {
        binding.horizontalUI.visibility = View.VISIBLE
        binding.horizontalUIShortDescArea.visibility = View.INVISIBLE
        binding.horizontalProgressArea.visibility = View.GONE
    }

    /**
     * In this buffering state the indicator shows, while the seek bar and time area stay INVISIBLE
     * and keep their layout space. showSeekBar is the exact reverse.
     */
    fun showVideoProgress() {
        binding.progressArea.visibility = View.VISIBLE
        binding.bufferingIndicator.visibility = View.VISIBLE
        binding.seekBar.visibility = View.INVISIBLE
        binding.videoProgressArea.visibility = View.INVISIBLE
    }

    fun showSeekBar() {
        binding.progressArea.visibility = View.VISIBLE
        binding.bufferingIndicator.visibility = View.INVISIBLE
        binding.videoProgressArea.visibility = View.VISIBLE
        binding.seekBar.visibility = View.VISIBLE
    }

    fun hideProgressArea() {
        binding.progressArea.visibility = View.GONE
    }

    /**
     * The change is posted to the main dispatcher inside the lifecycle scope, so it is cancelled
     * if the owner is destroyed first. True shows the buffering state, and false removes the
     * progress area.
     */
    fun startAutoHide(seekbar:Boolean,mute:Boolean){
        lifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            if (seekbar){
                showVideoProgress()
            }else{
                hideProgressArea()
            }
        }
    }

    fun showBufferingState() {

        binding.horizontalProgressArea.visibility = View.VISIBLE
        binding.horizontalUIVideoProgressArea.visibility = View.INVISIBLE
        binding.horizontalUISeekBar.visibility = View.INVISIBLE
        binding.horizontalUIBufferingIndicator.visibility = View.VISIBLE
    }

    fun showSeekProgress() {
        binding.horizontalProgressArea.visibility = View.VISIBLE
        binding.horizontalUIVideoProgressArea.visibility = View.VISIBLE
        binding.horizontalUISeekBar.visibility = View.VISIBLE
        binding.horizontalUIBufferingIndicator.visibility = View.INVISIBLE
    }
}
