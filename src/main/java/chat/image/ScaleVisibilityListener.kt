/*
 * Shows the presenter's control bar only while the image is near its initial scale or at scale 1
 * or below, and hides it when zoomed in further.
 */
package chat.image

import android.graphics.PointF
import android.view.View

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

import kotlin.math.abs

class ScaleVisibilityListener(
    private val initialScale: Float,
    private val presenter: ChatImagePresenter
) : SubsamplingScaleImageView.OnStateChangedListener {

    override fun onCenterChanged(newCenter: PointF?, origin: Int) {
    }

    override fun onScaleChanged(newScale: Float, origin: Int) {
        // Within 0.01 of the start scale counts as unzoomed; e.g. with initial scale 1.5, a new
        // scale of 1.505 shows the bar and 2.0 hides it.
        val showControl = abs(newScale - initialScale) < 0.01f || newScale <= 1f
        val controlsLayout = presenter.binding.controlBar
        controlsLayout.setVisibility(if (showControl) View.VISIBLE else View.GONE)
    }

}
