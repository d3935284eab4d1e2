package app.chat

import android.view.MotionEvent
import android.view.View
/* left out: merged library internals, see README ("What is still left out")
import androidx.camera.core.FocusMeteringAction
import app.camera.CameraBinding
*/
import app.chat2.BaseChatActivity
/* left out: merged library internals, see README ("What is still left out")
import app.gesture.ScaleChange
import app.gesture.ScaleStart
import app.log.DnsLog
*/
import app.panel.PanelHelper
import app.player.controls.GestureHandler
/* left out: merged library internals, see README ("What is still left out")
import app.smart.SmartController
import app.ui.attach.AttachController
import com.king.logx.LogX
*/
import com.garrevex.phonelive.view.ChatActionView
/* left out: merged library internals, see README ("What is still left out")
import kotlin.math.sqrt
*/

/**
 * One touch listener serving several targets; pressedKind selects the branch and target must match
 * its cast.
 */
class MultiTouchListener(val pressedKind: Int, val target: Any) : View.OnTouchListener {

    override fun onTouch(v: View, event: MotionEvent?): Boolean {
        when (this.pressedKind) {
            /* left out: merged library internals, see README ("What is still left out")
            1 -> {
                val ctrl = this.target as SmartController
                val action = event?.action
                when (action) {
                    0 -> {
                        if (ctrl.helper.value != null) {
                            ctrl.onTouchStart()
                        }
                        val pager = ctrl.mViewPager2
                        // startX holds the starting coordinate on the pager's axis: x when
                        // horizontal, y when vertical.
                        ctrl.startX = if (pager.orientation == 0) event!!.x.toInt() else (event!!.y.toInt() or 0)
                    }

                    2 -> {
                        val pager = ctrl.mViewPager2
                        if (pager.orientation == 0) {
                            val rawX = event!!.x
                            val threshold = ctrl.threshold.toFloat()
                            val delta = ctrl.startX.toFloat() - rawX
                            // Moving backward along the axis past the threshold reports a forward
                            // swipe, and does so on every move event that stays past it.
                            if (delta > threshold) {
                                pager.currentItem
                                ctrl.onSwipeForward()
                            }
                            val currentX = event.x
                            val nextDelta = currentX - ctrl.startX
                            if (nextDelta > threshold) {
                                pager.currentItem
                            }
                        } else {
                            val rawY = event!!.y
                            val threshold = ctrl.threshold.toFloat()
                            val delta = ctrl.startX.toFloat() - rawY
                            if (delta > threshold) {
                                pager.currentItem
                                ctrl.onSwipeForward()
                            }
                            val currentY = event.y
                            val nextDelta = currentY - ctrl.startX
                            if (nextDelta > threshold) {
                                pager.currentItem
                            }
                        }
                    }

                    3, 1 -> {
                        // Reading the lateinit property fails fast when it was never set.
                        ctrl.smartInfo
                    }
                }
                return false
            }

            2 -> {
                val helper = this.target as AttachController
                // A lift within 0..300 ms of the previous one keeps pressed set; a longer gap or a
                // clock step backward clears it before the tap is handled.
                if (event!!.action == 1) {
                    val elapsed = System.currentTimeMillis() - helper.lastPressTime
                    val valid = elapsed in 0L..300L
                    if (!valid) {
                        helper.pressed = false
                    }

                    helper.handleTap()
                    helper.pressed = true
                    helper.lastPressTime = System.currentTimeMillis()
                }
                return false
            }

            3 -> {
                var binding = this.target as CameraBinding
                if (event!!.pointerCount == 1) {
                    val action = event.action
                    if (action != 0) {
                        if (action == 1) {
                            // A single-finger tap focuses only when lifted within 150 ms and never
                            // moved 20 px or more from the down point.
                            if (binding.tapPending && binding.downTime + 150L > System.currentTimeMillis()) {
                                val x = event.x
                                val y = event.y
                                if (binding.focusHolder != null) {
                                    val meteringPoint = binding.camera.meteringPointFactory
                                    val point = meteringPoint.createPoint(x, y)
                                    val meteringAction = FocusMeteringAction.Builder(point).build()
                                    if (binding.focusHolder!!.cameraInfo.isFocusMeteringSupported(meteringAction)) {
                                        binding.focusHolder!!.cameraControl.startFocusAndMetering(meteringAction)
                                        LogX.d("startFocusAndMetering: %f, %f", x, y)
                                    }
                                }
                            }
                        } else if (action == 2) {
                            // Every move re-evaluates the distance, so drifting back inside 20 px
                            // re-arms the tap.
                            binding.tapPending =
                                sqrt((binding.downX - event.x) * (binding.downX - event.x) + (binding.downY - event.y) * (binding.downY - event.y)) < 20.0f
                        }
                    } else {
                        binding.tapPending = true
                        binding.downX = event.x
                        binding.downY = event.y
                        binding.downTime = System.currentTimeMillis()
                    }
                }
                val pinchListener = binding.pinch
                event.eventTime
                val actionCode = event.actionMasked
                if (pinchListener.enabled) {
                    pinchListener.detector.onTouchEvent(event)
                }
                val pointerCount = event.pointerCount
                // 0x20 is MotionEvent.BUTTON_STYLUS_PRIMARY; a pressed stylus button switches to
                // anchored single-point scaling.
                val isMouseButton = (event.buttonState and 0x20) != 0
                val isPanMouse = pinchListener.pointerMode == 2 && !isMouseButton
                // Up, cancel, or an anchored gesture whose button was released ends any scale in
                // progress.
                val endGesture: Boolean = actionCode == 1 || actionCode == 3 || isPanMouse
                val scaleListener = pinchListener.listener
                if (actionCode == 0 || endGesture) {
                    if (pinchListener.scaling) {
                        pinchListener.finishScale()
                        scaleListener.onScaleEvent(ScaleStart())
                        pinchListener.scaling = false
                        pinchListener.lastDistance = 0.0F
                        pinchListener.pointerMode = 0
                    } else if (pinchListener.isAnchored() && endGesture) {
                        pinchListener.scaling = false
                        pinchListener.lastDistance = 0.0F
                        pinchListener.pointerMode = 0
                    }
                    if (endGesture) {
                        return true
                    }
                }
                if (!pinchListener.isAnchored() && pinchListener.allowPan && !pinchListener.scaling && !endGesture && isMouseButton) {
                    pinchListener.startX = event.x
                    pinchListener.startY = event.y
                    pinchListener.pointerMode = 2
                    pinchListener.lastDistance = 0.0F
                }
                // Down and pointer up/down events reset the baseline distances so a pointer change
                // does not register as a jump in scale.
                val isDown: Boolean = actionCode == 0 || actionCode == 6 || actionCode == 5 || isPanMouse
                val isLift: Boolean = actionCode == 6
                val liftedIndex = if (isLift) event.actionIndex else -1
                // A lifting pointer is excluded from the focal average and the span, so it is
                // divided by one fewer sample.
                val sampleCount = if (isLift) pointerCount - 1 else pointerCount
                var sumX = 0.0F
                var sumY = 0.0F
                val focalX: Float
                val focalY: Float
                if (pinchListener.isAnchored()) {
                    focalX = pinchListener.startX.toFloat()
                    focalY = pinchListener.startY.toFloat()
                    pinchListener.vertical = event.y < focalY
                } else {
                    var pointerIndex = 0
                    while (pointerIndex < pointerCount) {
                        if (liftedIndex != pointerIndex) {
                            sumX += event.getX(pointerIndex)
                            sumY += event.getY(pointerIndex)
                        }
                        pointerIndex++
                    }
                    // Focal point is the mean of the remaining pointers, e.g. (100,200) and
                    // (300,400) give (200,300).
                    focalX = sumX / sampleCount
                    focalY = sumY / sampleCount
                }
                var panDelta = 0.0F
                var scaleDelta = 0.0F
                var pointerIndex = 0
                while (pointerIndex < pointerCount) {
                    if (liftedIndex != pointerIndex) {
                        scaleDelta += Math.abs(event.getX(pointerIndex) - focalX)
                        panDelta += Math.abs(event.getY(pointerIndex) - focalY)
                    }
                    pointerIndex++
                }
                // Mean deviation times 2 approximates the span; two fingers 200 px apart in x give
                // 100/2*2 = 200.
                val rawSpanX = scaleDelta / sampleCount * 2f
                val rawSpanY = panDelta / sampleCount * 2f
                var gestureDistance = rawSpanY
                if (!pinchListener.isAnchored()) {
                    // Anchored mode scales by vertical distance only; otherwise the diagonal span
                    // is used.
                    gestureDistance = Math.hypot(rawSpanX.toDouble(), rawSpanY.toDouble()).toFloat()
                }
                val wasScaling = pinchListener.scaling
                DnsLog.log(focalX)
                DnsLog.log(focalY)
                if (!pinchListener.isAnchored() && pinchListener.scaling && (gestureDistance < 0.0f || isDown)) {
                    pinchListener.finishScale()
                    scaleListener.onScaleEvent(ScaleStart())
                    pinchListener.scaling = false
                    pinchListener.lastDistance = gestureDistance
                }
                if (isDown) {
                    pinchListener.currentDistance = gestureDistance
                    pinchListener.previousDistance = gestureDistance
                    pinchListener.lastDistance = gestureDistance
                }
                // Anchored (stylus) scaling needs the slop before starting; otherwise any span starts it.
                val slop = if (pinchListener.isAnchored()) pinchListener.slop else 0
                // Scaling starts once the span moves more than slop from its baseline, or right
                // after a pointer change ended an earlier scale.
                if (!pinchListener.scaling && gestureDistance >= slop && (wasScaling || Math.abs(gestureDistance - pinchListener.lastDistance) > pinchListener.slop)) {
                    pinchListener.currentDistance = gestureDistance
                    pinchListener.previousDistance = gestureDistance
                    scaleListener.onScaleEvent(ScaleStart())
                    pinchListener.scaling = true
                }
                // Scale factor is reported only on moves, then previousDistance advances so each
                // factor is relative to the last frame.
                if (actionCode == 2) {
                    pinchListener.currentDistance = gestureDistance
                    if (pinchListener.scaling) {
                        val factor = pinchListener.finishScale()
                        scaleListener.onScaleEvent(ScaleChange(factor))
                    }
                    pinchListener.previousDistance = pinchListener.currentDistance
                }
                return true
            }
            */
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
