package app.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.view.View
import app.feed2.TaskRunner

/**
 * One listener class serves several animations; kind selects the branch and fixes what owner and
 * payload must be cast to.
 */
class AnimationListener : AnimatorListenerAdapter {
    val kind: Int
    val owner: Any
    val payload: Any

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
            else -> {
                super.onAnimationCancel(animation)
            }
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            else -> {
                super.onAnimationEnd(animation)
            }
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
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
