package app.player.controls

import Re.D_2
import android.view.View
import kotlinx.coroutines.CoroutineScope
import We.e_2
import Ye.j
import ff.o_2
import util.TimeFormatter
import kotlin.math.round

/**
 * Coroutine body that shows the seek state. It records progress as a float and rounds it to the
 * nearest int for the seek bar.
 */
class UpdateProgressAction(val controller:PlayerLayoutController, val progress:Float, val position:Long, val duration:Long, continuation: e_2<Any?>?) : j(2, continuation), o_2<CoroutineScope, e_2<*>, Any> {
    override fun create(obj: Any?, completion: e_2<*>): e_2<D_2> {
        return UpdateProgressAction(controller, progress, position, duration, completion as e_2<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: e_2<*>): Any {
        val action = create(coroutineScope, completion) as UpdateProgressAction
        val unit = D_2.a
        action.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(obj: Any): Any {
        Kb.a_2.b0(obj)
        (controller).apply {
            // The play button is hidden and the seek indicator replaces the normal time indicator
            // while seeking.
            binding.btnPlay.visibility = View.GONE
            showHorizontalControls()
            // Must run after showHorizontalControls, which sets horizontalProgressArea to GONE.
            // This call makes it visible again.
            showSeekProgress()
            binding.horizontalUISeekBar.progress = round(progress).toInt()
            binding.timeIndicator.visibility = View.GONE
            binding.seekTimeIndicator.visibility = View.VISIBLE
            binding.seekPositionText.text = TimeFormatter.formatDuration(position)
            binding.seekDurationText.text = TimeFormatter.formatDuration(duration)
        }
        return D_2.a
    }
}
