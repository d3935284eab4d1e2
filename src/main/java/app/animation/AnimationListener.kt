package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
/* left out: merged library internals, see README ("What is still left out")
import X.e_2
*/
import app.feed2.TaskRunner
/* left out: merged library internals, see README ("What is still left out")
import app.view.anim.AnimationCallback
import app.view.anim.ViewAnimHelper
import app.view.anim.ViewAnimState
*/

/**
 * One listener class serves several animations; kind selects the branch and fixes what owner and
 * payload must be cast to.
 */
class AnimationListener : AnimatorListenerAdapter {
    val kind: Int
    val owner: Any
    val payload: Any
    /* left out: merged library internals, see README ("What is still left out")
    /**
     * Kind 0: owner must be an AnimatorOwner and payload an e_2, or the casts in the callbacks
     * fail.
     */
    constructor(
        ownerRef: AnimatorOwner,
        collector: e_2
    ) : super() {
        this.kind = 0
        this.owner = ownerRef
        this.payload = collector
    }
    */

    /**
     * Kinds 1 to 3 need a View owner; payload must be an AnimationCallback for 1, a ViewAnimState
     * for 2, and an ObjectAnimator for 3.
     */
    constructor(
        kind: Int,
        owner: View,
        payload: Any
    ) : super() {
        this.kind = kind
        this.owner = owner
        this.payload = payload
    }

    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            1 -> {
                (payload as AnimationCallback).onCancel()
            }
            */
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            // The animator is added to owner.animators on start and removed here on end, so the
            // set only holds running animators.
            0 -> {
                (payload as e_2).remove(animation)
                (owner as AnimatorOwner).animators.remove(animation)
            }
            1 -> {
                (payload as AnimationCallback).onEnd()
            }
            2 -> {
                val state = payload as ViewAnimState
                // The fraction is forced to 1 before the end is dispatched, so listeners see the
                // final state even if the last frame was skipped.
                state.delegate.setFraction(1.0f)
                ViewAnimHelper.dispatchEnd(owner as View, state)
            }
            */
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            /* left out: merged library internals, see README ("What is still left out")
            0 -> {
                (owner as AnimatorOwner).animators.add(animation)
            }
            1 -> {
                (payload as AnimationCallback).onStart()
            }
            */
            else -> {
                super.onAnimationStart(animation)
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
        when (kind) {
            // The pause happens inside the repeat callback, so each cycle stops until the posted
            // task runs 1000 ms later.
            3 -> {
                // 每次重复时先暂停，1 秒后再交给任务继续
                (payload as ObjectAnimator).pause()
                (owner as View).postDelayed(TaskRunner(29, payload), 1000)
            }
            else -> {
                super.onAnimationRepeat(animation)
            }
        }
    }

}
