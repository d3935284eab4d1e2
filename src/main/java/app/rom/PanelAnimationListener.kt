/*
 * An animator update listener that, on each frame, sets translationY on the object returned by
 * PanelSwitchLayout.c to the animated value and passes the stored height and that value to the
 * layout's e.b.
 */
package app.rom

import android.animation.ValueAnimator
import com.effective.android.panel.view.PanelSwitchLayout

internal class PanelAnimationListener(
  private val panelSwitchLayout: PanelSwitchLayout,
  private val height: Int
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    // A missing or non-Float animated value falls back to 0f, so both steps then use zero.
    val value = (animation.animatedValue as? Float) ?: 0f
    PanelSwitchLayout.c(panelSwitchLayout).translationY = value
    panelSwitchLayout.e.b(panelSwitchLayout.h, height, value)
  }
}
