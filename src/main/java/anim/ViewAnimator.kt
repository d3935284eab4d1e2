package anim

import android.view.View

/**
 * Small view animations for the player controls.
 */
object ViewAnimator {
    /**
     * Makes [view] visible by fading it in from transparent over 200 ms.
     */
    @JvmStatic
    fun show(view: View) {
        view.animate().cancel()
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200L).start()
    }
}
