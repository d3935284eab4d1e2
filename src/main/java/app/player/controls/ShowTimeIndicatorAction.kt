package app.player.controls

import Re.D_2
import android.view.View
import kotlinx.coroutines.CoroutineScope
import We.e_2
import Ye.j
import ff.o_2

/**
 * Coroutine body that shows the normal time indicator. It swaps out the seek indicator so the two
 * are never both visible.
 */
class ShowTimeIndicatorAction(val controller:PlayerLayoutController, completion: e_2<Any?>?) : j(2, completion), o_2<CoroutineScope, e_2<*>, Any> {
    override fun create(obj: Any?, completion: e_2<*>): e_2<D_2> {
        return ShowTimeIndicatorAction(controller, completion as e_2<Any?>)
    }

    /**
     * Runs the body right away and returns the unit value, so it never suspends.
     */
    override fun invoke(coroutineScope: CoroutineScope, completion: e_2<*>): Any {
        val action = create(coroutineScope, completion) as ShowTimeIndicatorAction
        val unit = D_2.a
        action.invokeSuspend(unit)
        return unit
    }

    override fun invokeSuspend(obj: Any): Any {
        Kb.a_2.b0(obj)
        (controller).apply {
            showHorizontalControls()
            binding.timeIndicator.visibility = View.VISIBLE
            binding.seekTimeIndicator.visibility = View.GONE
        }
        return D_2.a
    }
}
