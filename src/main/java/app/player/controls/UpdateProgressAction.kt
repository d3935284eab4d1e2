/*
 * A coroutine step that switches the horizontal UI into its seek state, then fills in the seek bar
 * and the position and duration texts. It runs the same way as ShowTimeIndicatorAction: invoke
 * copies itself through create and calls invokeSuspend immediately.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.player.controls

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation as e_2
import kotlin.coroutines.jvm.internal.SuspendLambda as j
import kotlin.jvm.functions.Function2 as o_2
import app.media.TextUtil as TimeFormatter
import kotlin.math.round

class UpdateProgressAction(val controller:PlayerLayoutController, val progress:Float, val position:Long, val duration:Long, continuation: e_2<Any?>?) : j(2, continuation), o_2<CoroutineScope, e_2<*>, Any?> {
    override fun create(obj: Any?, completion: e_2<*>): e_2<Unit> {
        return UpdateProgressAction(controller, progress, position, duration, completion as e_2<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: e_2<*>): Any? {
        val action = create(coroutineScope, completion) as UpdateProgressAction
        val unit = Unit
        action.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        obj.getOrThrow()
        (controller).apply {
            binding.btnPlay.visibility = View.GONE
            // Order matters here. showHorizontalControls sets the progress area to GONE, and
            // showSeekProgress then makes it visible again, so swapping the two calls would hide
            // the seek bar.
            showHorizontalControls()
            showSeekProgress()
            // kotlin.math.round rounds ties to the even integer, so 42.5 becomes 42 and 43.5
            // becomes 44.
            binding.horizontalUISeekBar.progress = round(progress).toInt()
            binding.timeIndicator.visibility = View.GONE
            binding.seekTimeIndicator.visibility = View.VISIBLE
            binding.seekPositionText.text = TimeFormatter.formatDuration(position)
            binding.seekDurationText.text = TimeFormatter.formatDuration(duration)
        }
        return Unit
    }
}
