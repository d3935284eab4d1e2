/*
 * One scroller type whose overrides branch on mode, with target cast to a different collaborator
 * per mode: CarouselLayoutManager in mode 0, FeedState in mode 1 and ScrollSpeedManger in mode 2.
 * Modes and methods without their own branch fall through to ScrollerBase. Because target is typed
 * Any?, pairing a mode with the wrong target is only detected when a branch casts it, which throws
 * ClassCastException.
 */
package app.scroll

import recycler.ConversationStore
import recycler.FeedState
import recycler.ScrollerBase
import recycler.ViewLayoutHelper
import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.google.android.material.carousel.CarouselLayoutManager
import com.smart.adapter.layoutmanager.ScrollSpeedManger
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Smooth scroller whose behaviour is selected by [mode].
 */
class SmoothScroller(
    val target: Any?,
    context: Context,
    val mode: Int
) : ScrollerBase(context) {
    /**
     * In mode 0 the horizontal offset is layoutManager.p minus the value T0 returns for the
     * target's adapter position. It is zero when u is null or W0 is false, so it is nonzero only
     * in the state where calculateDy returns zero.
     */
    override fun calculateDx(
        targetView: View,
        snapPreference: Int
    ): Int = when (mode) {
        0 -> {
            val layoutManager = target as CarouselLayoutManager
            if (layoutManager.u == null || !layoutManager.W0()) {
                0
            } else {
                val position = ViewLayoutHelper.positionOf(targetView)
                val estimatedCenter =
                    layoutManager.T0(position, layoutManager.S0(position))
                (layoutManager.p - estimatedCenter).toInt()
            }
        }

        else -> super.calculateDx(
            targetView,
            snapPreference
        )
    }

    /**
     * Same computation as calculateDx with the W0 test inverted, so for any one layout manager
     * state at most one of dx and dy is nonzero.
     */
    override fun calculateDy(
        targetView: View,
        snapPreference: Int
    ): Int = when (mode) {
        0 -> {
            val layoutManager = target as CarouselLayoutManager
            if (layoutManager.u == null || layoutManager.W0()) {
                0
            } else {
                val position = ViewLayoutHelper.positionOf(targetView)
                val estimatedCenter =
                    layoutManager.T0(position, layoutManager.S0(position))
                (layoutManager.p - estimatedCenter).toInt()
            }
        }

        else -> super.calculateDy(
            targetView,
            snapPreference
        )
    }

    override fun calculateSpeed(displayMetrics: DisplayMetrics): Float = when (mode) {
        // The speed depends only on screen density: at 480 dpi it is 100 / 480, about 0.208.
        1 -> 100.0f / displayMetrics.densityDpi
        else -> super.calculateSpeed(displayMetrics)
    }

    override fun calculateTime(dxy: Int): Int = when (mode) {
        2 -> {
            target as ScrollSpeedManger
            throw UninitializedPropertyAccessException(
                "lateinit property smartViewPager2Adapter has not been initialized"
            )
        }

        else -> super.calculateTime(dxy)
    }

    override fun calculateDecel(dx: Int): Int = when (mode) {
        // Caps the base deceleration at 100: a base value of 250 becomes 100, while 60 stays 60.
        1 -> min(100, super.calculateDecel(dx))
        else -> super.calculateDecel(dx)
    }

    override fun computeVector(
        distance: Int
    ): PointF? = when (mode) {
        0 -> {
            val layoutManager = target as CarouselLayoutManager
            // The distance argument is handed to the layout manager as the position for
            // computeScrollVectorForPosition.
            layoutManager.computeScrollVectorForPosition(distance)
        }

        else -> super.computeVector(distance)
    }

    override fun onTargetFound(targetView: View, state: ConversationStore) {
        when (mode) {
            1 -> {
                val recyclerView = target as FeedState
                // Mode 1 asks the FeedState for the distances that bring the target into place
                // within its attached view's layout manager, read as dx at index 0 and dy at index
                // 1.
                val distances =
                    recyclerView.calculateDistance(recyclerView.attachedView.layoutManager, targetView)
                val dx = distances[0]
                val dy = distances[1]
                // The duration is based on the larger axis, so dx -300 and dy 40 give
                // calculateTime(300).
                val time = calculateTime(max(abs(dx), abs(dy)))
                // The state is filled and marked valid only for a positive time; otherwise it is
                // left as it was.
                if (time > 0) {
                    val decelerateInterpolator: DecelerateInterpolator = interpolator
                    state.dx = dx
                    state.dy = dy
                    state.duration = time
                    state.interpolator = decelerateInterpolator
                    state.valid = true
                }
            }

            else -> super.onTargetFound(targetView, state)
        }
    }
}
