/*
 * Sets the video container's height to the larger of two heights and resets the engine's display
 * mode, but does nothing while both loading and visible are true.
 */
package app.feed.video

internal fun updateVideoLayout(fragment: VideoDetailFragment, firstHeight: Int, secondHeight: Int) {
    if (fragment.controlVm.loading.value &&
        fragment.controlVm.visible.value
    ) {
        return
    }
    val layoutParams = fragment.binding.videoContainer.layoutParams
    // Heights of 600 and 800 give 800; equal values pass through unchanged.
    layoutParams.height = if (firstHeight <= secondHeight) secondHeight else firstHeight
    fragment.binding.videoContainer.layoutParams = layoutParams

    val engine = fragment.videoEngine
    engine.setDisplayMode(fragment.binding.videoView, 0)
}
