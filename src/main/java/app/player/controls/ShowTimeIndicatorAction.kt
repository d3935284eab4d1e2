/*
 * A single coroutine step that puts the player in horizontal-controls mode, with the plain time
 * indicator shown and the seek time indicator gone. invoke makes a fresh copy bound to the given
 * completion through create. It then calls invokeSuspend with a successful Unit right away, so the
 * views change before invoke returns.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package app.player.controls

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation as e_2
import kotlin.coroutines.jvm.internal.SuspendLambda as j
import kotlin.jvm.functions.Function2 as o_2

class ShowTimeIndicatorAction(val controller:PlayerLayoutController, completion: e_2<Any?>?) : j(2, completion), o_2<CoroutineScope, e_2<*>, Any?> {
    override fun create(obj: Any?, completion: e_2<*>): e_2<Unit> {
        return ShowTimeIndicatorAction(controller, completion as e_2<Any?>)
    }

    override fun invoke(coroutineScope: CoroutineScope, completion: e_2<*>): Any? {
        val action = create(coroutineScope, completion) as ShowTimeIndicatorAction
        val unit = Unit
        action.invokeSuspend(Result.success(unit))
        return unit
    }

    override fun invokeSuspend(obj: Result<Any?>): Any? {
        // Rethrows a failed resume result before any view is touched.
        obj.getOrThrow()
        (controller).apply {
            showHorizontalControls()
            binding.timeIndicator.visibility = View.VISIBLE
            binding.seekTimeIndicator.visibility = View.GONE
        }
        return Unit
    }
}
