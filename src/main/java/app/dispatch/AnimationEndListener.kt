package app.dispatch

import android.view.View
import android.view.animation.Animation

/**
 * View-animation listener that acts when the animation ends, selected by [kind]. Kind 2 is the
 * home tab bar's slide-out (TabSlideAnimation): the animation does not fill after, so the bar is
 * hidden at the end instead of snapping back.
 */
class AnimationEndListener(val view: View, val kind: Int) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation?) {
    }

    override fun onAnimationEnd(animation: Animation?) {
        when (kind) {
            2 -> view.visibility = View.GONE
        }
    }

    override fun onAnimationRepeat(animation: Animation?) {
    }
}
