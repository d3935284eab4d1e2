/*
 * Connects the main video engine's callbacks to VideoDetailFragment. It keeps the fragment's
 * resume position, load mode and layout flags current, and runs UI work in coroutines on the main
 * dispatcher within the fragment's lifecycleScope. Progress flows from onCurrentPlaybackTimeUpdate
 * into seekProgressCoroutine unless a seek-bar drag has set pendingFlagY. On prepare it decides
 * from the aspect ratio whether the video counts as wide, toggles the fullscreen button and
 * rewrites the player view's constraints. Load and playback state changes either resume playback,
 * or record the position and ask playerVm to show or auto-hide controls.
 */
package app.feed.video

import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.utils.Error
import tasks.DownloadProgressTask
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoEngineListener(
    private val fragment: VideoDetailFragment,
    private val engine: TTVideoEngine,
) : VideoEngineCallback {

    override fun onCompletion(engine: TTVideoEngine?) {
        // When controlsHidden is set at completion, it requests orientation 1 (portrait) before
        // the default handling runs.
        if (fragment.controlsHidden) {
            fragment.requireActivity().requestedOrientation = 1
        }
        super.onCompletion(engine)
    }

    override fun onCurrentPlaybackTimeUpdate(engine: TTVideoEngine?, position: Int) {
        // The fullscreen button is made visible (0) only when isAutoPlay is set, the button is not
        // already visible, and neither control flow is true.
        if (fragment.isAutoPlay &&
            fragment.binding.fullscreenButton.visibility != 0 &&
            !fragment.controlVm.visible.value &&
            !fragment.controlVm.loading.value
        ) {
            fragment.binding.fullscreenButton.visibility = 0
        }
        // A position of 0 is never stored, so a reset to zero keeps the last nonzero resume point.
        if (position > 0) {
            fragment.startPosition = position
        }
        // While a drag holds pendingFlagY, no progress coroutine is launched, though startPosition
        // above is still updated.
        if (fragment.pendingFlagY) {
            return
        }
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            fragment.seekProgressCoroutine(position, engine)
        }
    }

    override fun onError(error: Error?) {
        // The flag is always set, but the surface is rebound at once only when isHidden is true
        // and isPaused is false.
        fragment.needsSurface = true
        if (fragment.isHidden && !fragment.isPaused) {
            fragment.rebindSurface()
        }
    }

    override fun onFirstAVSyncFrame(engine: TTVideoEngine?) {
        // When wasPlaying is set and the fragment is not hidden, it posts a DownloadProgressTask
        // after 200 ms on the video view, carrying both the callback's engine and the
        // constructor's engine.
        if (fragment.wasPlaying && !fragment.isHidden) {
            fragment.binding.videoView.postDelayed(
                DownloadProgressTask(fragment, engine, this.engine, 15),
                200L,
            )
        }
    }

    override fun onLoadStateChanged(engine: TTVideoEngine?, state: Int) {
        val hidden = fragment.controlsHidden
        // Load state 1 resumes playback; every other value records the async playback time, sets
        // isFirstLoad and may show the controls.
        if (state == 1) {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.playbackResumeCoroutine()
            }
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.startPosition = fragment.videoEngine.currentPlaybackTimeAsync
                fragment.isFirstLoad = true
                // The controls are shown only when the fragment is added, has a player layout, and
                // both control flows read false; the second argument re-reads those same flows.
                if (fragment.isAdded() && fragment.playerLayout != null &&
                    !fragment.controlVm.loading.value &&
                    !fragment.controlVm.visible.value
                ) {
                    fragment.playerVm.showControlsCoroutine(
                        fragment.controlsHidden,
                        fragment.controlVm.loading.value ||
                            fragment.controlVm.visible.value,
                    )
                }
            }
        }
    }

    override fun onPlaybackStateChanged(engine: TTVideoEngine, state: Int) {
        // The raw state is kept in loadMode before branching. State 0 behaves like a non-1 load
        // state, 1 starts auto-hide, 2 saves the position and may stop the engine, and other
        // values only reach requestLoad.
        fragment.loadMode = state
        if (state != 0) {
            if (state != 1) {
                if (state == 2) {
                    fragment.startPosition = engine.currentPlaybackTimeAsync
                    if (!fragment.isHidden) {
                        engine.stop()
                    }
                }
            } else {
                // A detached fragment or a missing player layout returns here, which also skips
                // requestLoad below.
                if (!fragment.isAdded() || fragment.playerLayout == null) {
                    return
                }
                // The second argument is true only when both loading and visible are false.
                fragment.playerVm.startAutoHide(
                    fragment.controlsHidden,
                    !fragment.controlVm.loading.value &&
                        !fragment.controlVm.visible.value,
                )
            }
        } else {
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                fragment.startPosition = fragment.videoEngine.currentPlaybackTimeAsync
                fragment.isFirstLoad = true
                if (fragment.isAdded() && fragment.playerLayout != null &&
                    !fragment.controlVm.loading.value &&
                    !fragment.controlVm.visible.value
                ) {
                    fragment.playerVm.showControlsCoroutine(
                        fragment.controlsHidden,
                        fragment.controlVm.loading.value ||
                            fragment.controlVm.visible.value,
                    )
                }
            }
        }
        // This runs without waiting for the state-0 coroutine, which may still be queued on the
        // main dispatcher.
        fragment.requestLoad()
    }

    override fun onPrepared(engine: TTVideoEngine?) {
        // Returns early for a null engine or any dimension of zero or less.
        if (engine == null) return
        val videoWidth = engine.videoWidth
        val videoHeight = engine.videoHeight
        if (videoWidth <= 0 || videoHeight <= 0) return
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            // Landscape and near-square videos count as wide; unknown sizes do too
            fragment.isAutoPlay = if (videoWidth != 0 && videoHeight != 0) {
                // For 1920x1080 the ratio is about 1.78, giving true; 1080x1080 gives 1.0, inside
                // the 0.9 to 1.1 band, also true; 1080x1920 gives 0.5625, so false.
                val ratio = videoWidth.toFloat() / videoHeight.toFloat()
                ratio >= 1.1f || (0.9f <= ratio && ratio <= 1.1f)
            } else {
                true
            }
            // The button is visible (0) only when isAutoPlay and isAutoPlayEnabled both hold and
            // neither control flow is true; otherwise it is gone (8).
            fragment.binding.fullscreenButton.visibility =
                if (fragment.isAutoPlay &&
                    fragment.isAutoPlayEnabled &&
                    !fragment.controlVm.visible.value &&
                    !fragment.controlVm.loading.value
                ) {
                    0
                } else {
                    8
                }
            if (fragment.isAutoPlay) {
                val constraintLayout = fragment.binding.rootConstraintLayout
                val constraintSet = ConstraintSet()
                // Cloning copies the layout's current constraints, so only the edits to this one
                // view change when the set is applied back.
                constraintSet.clone(constraintLayout)
                // A 1920x1080 video gives the ratio string "1920:1080".
                val ratio = "$videoWidth:$videoHeight"
                constraintSet.getConstraint(2131362458).layout.dimensionRatio = ratio
                // A width and height of 0 mean match-constraint, so the view's size comes from the
                // ratio and the connections below.
                constraintSet.getConstraint(2131362458).layout.mWidth = 0
                constraintSet.getConstraint(2131362458).layout.mHeight = 0
                // The sides are ConstraintSet constants: 3 top, 4 bottom, 6 start, 7 end, with 0
                // as the parent; the bottom is tied to the top of the other view.
                constraintSet.connect(2131362458, 3, 0, 3)
                constraintSet.connect(2131362458, 4, 2131361858, 3)
                constraintSet.connect(2131362458, 6, 0, 6)
                constraintSet.connect(2131362458, 7, 0, 7)
                constraintSet.applyTo(constraintLayout)
            }
            // The display mode is reset for every prepared video, wide or not.
            fragment.videoEngine.setDisplayMode(fragment.binding.videoView, 0)
        }
    }
}
