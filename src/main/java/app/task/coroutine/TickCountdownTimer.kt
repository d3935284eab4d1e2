/*
 * Counts down 15 seconds and calls tickCallback once per second with the whole seconds left. When
 * it finishes it clears pendingRequests, then either runs finishCallback on the main dispatcher or
 * only sets pendingFlag if resumedFlag is still false.
 */
package app.task.coroutine

import android.os.CountDownTimer
import app.common.ClipboardHolder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 倒计时定时器
 * 
 * 每秒触发一次，持续15秒
 * 
 * @property tickCallback 每秒tick回调，参数为剩余秒数
 * @property resumedFlag Activity 是否已恢复的标志
 * @property pendingFlag 结束时尚未恢复则置位
 * @property finishCallback 倒计时结束回调
 */
class TickCountdownTimer(
    val tickCallback: (Long) -> Unit,
    val resumedFlag: Ref.BooleanRef,
    val pendingFlag: Ref.BooleanRef,
    val finishCallback: () -> Unit,
) : CountDownTimer(15000L, 1000) {
    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, so 14500 ms left gives 14.
        val seconds = millisUntilFinished / 1000
        tickCallback(seconds)
    }

    override fun onFinish() {
        // pendingRequests is cleared whether or not the activity has resumed.
        pendingRequests.clear()
        if (!resumedFlag.element) {
            // Before a resume, finishCallback is not called; the state is kept in pendingFlag.
            pendingFlag.element = true
        } else {
            ClipboardHolder.scope.launch(Dispatchers.Main) {
                finishCallback()
            }
        }
    }
}
