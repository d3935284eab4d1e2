package com.obrolix.common.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.SeekBar

/**
 * A FrameLayout that wraps the SeekBar and forwards its touch events
 * to the SeekBar
 */
class TouchDelegateSeekBar(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {
    private var seekBar: SeekBar? = null

    init {
        isFocusable = true
        isClickable = true
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Only the first child is used, and only if it is a SeekBar; otherwise touches fall back
        // to normal FrameLayout handling.
        seekBar = getChildAt(0) as? SeekBar
    }

    /**
     * Touches anywhere in this larger frame are moved into the SeekBar's own coordinates, so the
     * whole frame acts as the bar's touch area.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        val seekBar = seekBar ?: return super.onTouchEvent(event)

        // Get the location of the seekbar
        val location = IntArray(2)
        // The screen location is fetched but unused; the shift below relies only on the child's
        // left and top within this frame.
        seekBar.getLocationOnScreen(location)

        // Calculate the position within the seekbar
        val x = event.x - seekBar.left
        // Example: a touch at x=100 with the bar at left=20 reaches the bar at x=80.
        val y = event.y - seekBar.top

        // Create a new event with the adjusted coordinates
        val seekBarEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            event.action,
            x,
            y,
            event.metaState
        )

        // The obtained event is never recycled here.
        return seekBar.dispatchTouchEvent(seekBarEvent)
    }
}
