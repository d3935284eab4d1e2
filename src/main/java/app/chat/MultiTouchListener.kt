package app.chat

import android.view.MotionEvent
import android.view.View
import app.chat2.BaseChatActivity
import app.panel.PanelHelper
import app.player.controls.GestureHandler
import com.garrevex.phonelive.view.ChatActionView

/**
 * One touch listener serving several targets; pressedKind selects the branch and target must match
 * its cast.
 */
class MultiTouchListener(val pressedKind: Int, val target: Any) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (this.pressedKind) {
            0 -> return (this.target as ChatActionView).handleRecordTouch(this.target as ChatActionView, event!!)

            4 -> {
                val gestureDelegate = this.target as GestureHandler
                gestureDelegate.gestureDetector.onTouchEvent(event!!)
                // A drag seek is committed once on finger lift, then the pending seek time is
                // cleared.
                if (event.action == 1 && gestureDelegate.dragging) {
                    gestureDelegate.dragging = false
                    val resumeAt = gestureDelegate.lastSeekTime
                    gestureDelegate.rightButton.invoke(resumeAt)
                    gestureDelegate.lastSeekTime = 0L
                }
                return true
            }

            else -> {
                // Any touch except cancel collapses the input panel; returning false lets the
                // event keep propagating.
                if (event!!.action != 3) {
                    val actComp = this.target as BaseChatActivity
                    val rawPanel: PanelHelper = actComp.inputHelper
                    rawPanel.collapse()
                }
                return false
            }
        }
    }
}
