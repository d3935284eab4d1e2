package gestures

import android.view.GestureDetector
import android.view.MotionEvent
import app.player.controls.GestureHandler

/**
 * Gesture callbacks of the video player's touch frame. [kind] 2 serves a GestureHandler ([target]):
 * a single tap runs its top slot, a double tap its bottom slot, and a horizontal drag previews a
 * seek position (left button) from the start position (right slot) plus the dragged share of the
 * duration (left slot); the frame's touch listener commits the seek when the finger lifts.
 */
class GestureListener(val kind: Int, val target: Any) : GestureDetector.SimpleOnGestureListener() {

    /** Playback position when the current drag started. */
    private var dragStart = 0L

    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        val handler = target as GestureHandler
        handler.lastTapTime = System.currentTimeMillis()
        handler.topSlot.invoke()
        return true
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        val handler = target as GestureHandler
        handler.lastTapTime = System.currentTimeMillis()
        handler.bottomSlot.invoke()
        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        val handler = target as GestureHandler
        val start = e1 ?: return false
        val dx = e2.x - start.x
        // Only a mostly horizontal drag seeks; vertical moves are left to the pager.
        if (!handler.dragging && Math.abs(dx) <= Math.abs(e2.y - start.y)) {
            return false
        }
        val duration = handler.leftSlot.invoke() as Long
        if (!handler.dragging) {
            handler.dragging = true
            dragStart = handler.rightSlot.invoke() as Long
        }
        val width = handler.frame.width.coerceAtLeast(1)
        val position = (dragStart + (dx / width * duration).toLong()).coerceIn(0L, duration.coerceAtLeast(0L))
        handler.lastSeekTime = position
        handler.leftButton.invoke(position)
        return true
    }
}
