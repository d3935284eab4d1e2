/*
 * Reacts only to an animation's end, by hiding a view or dismissing a dialog depending on kind.
 * The start, repeat and cancel callbacks do nothing for any kind.
 */
package app.choosevideo

import android.animation.Animator
import android.view.View
import app.dynamic.dialog.DynamicDialog

// Kinds 0 and 1 hide the target view when the animation ends; any other kind dismisses the target dialog.
class AnimationEndListener(val kind: Int, val target: Any) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            // For kinds 0 and 1, target must be a View, or this cast throws ClassCastException
            // when the animation ends.
            0 -> (target as View).visibility = View.INVISIBLE
            1 -> (target as View).visibility = View.INVISIBLE
            else -> (target as DynamicDialog).dismissDialog(false, false)
        }
    }

    /**
     * A cancelled Animator still calls onAnimationEnd after this, so a cancel also hides the view
     * or dismisses the dialog.
     */
    override fun onAnimationCancel(animation: Animator) = when (kind) {
        0 -> {}
        1 -> {}
        else -> {}
    }

    override fun onAnimationRepeat(animation: Animator) = when (kind) {
        0 -> {}
        1 -> {}
        else -> {}
    }

    override fun onAnimationStart(animation: Animator) = when (kind) {
        0 -> {}
        1 -> {}
        else -> {}
    }
}
