/*
 * A Runnable bound to a VideoDetailFragment: action 0 shows the disableUI cover, 1 sets display
 * mode 0 on vvMovie, 2 restores likeIcon to full scale, and any other value hides the cover.
 */
package app.feed.video

import android.view.View

class PlayerRunnable  (
    private val f: VideoDetailFragment,
    private val actionType: Int
) : Runnable {
    override fun run() {
        when (actionType) {
            0 -> showDisableUi()
            1 -> switchFullscreenDisplayMode()
            2 -> scaleHeartAnimationToOriginal()
            else -> hideDisableUi()
        }
    }

    private fun showDisableUi() {
        f.binding.disableUI.visibility = View.VISIBLE
    }

    private fun hideDisableUi() {
        f.binding.disableUI.visibility = View.GONE
    }

    private fun switchFullscreenDisplayMode() {
        f.videoEngine.setDisplayMode(f.binding.vvMovie, 0)
    }

    /**
     * This is the end action of the like shrink in PostClickListener, which gives 200 ms down to
     * half size and 200 ms back.
     */
    private fun scaleHeartAnimationToOriginal() {
        f.binding.likeIcon.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
    }

}
