package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import app.dynamic.dialog.FadeInDialog

/**
 * The fade-in of [FadeInDialog]: kind 4 follows the animator's value (0 to 1) as the alpha of the
 * dialog's content and logo; any other kind settles both fully shown when the fade ends.
 */
class FadeListener(val kind: Int, val target: Any) : AnimatorListenerAdapter(), ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (kind != 4) return
        val dialog = target as FadeInDialog
        val value = animation.animatedValue as Float
        dialog.rootView?.alpha = value
        dialog.logoView?.alpha = value
    }

    override fun onAnimationEnd(animation: Animator) {
        if (kind == 4) return
        val dialog = target as FadeInDialog
        dialog.rootView?.alpha = 1f
        dialog.logoView?.alpha = 1f
    }
}
