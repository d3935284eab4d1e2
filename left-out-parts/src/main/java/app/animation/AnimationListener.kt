// Branches of AnimationListener that are merged library internals (see README, "What is still left out").
// kind 0: library animator tracking (X.e_2), constructor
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
// kind 1: androidx.core ViewPropertyAnimatorCompat listener (onAnimationCancel)
            1 -> {
                (payload as AnimationCallback).onCancel()
            }
// kind 0, 1, 2 (onAnimationEnd): library animator tracking; androidx.core ViewPropertyAnimatorCompat listener; androidx.core WindowInsetsAnimationCompat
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
// kind 0, 1 (onAnimationStart): library animator tracking; androidx.core ViewPropertyAnimatorCompat listener
            0 -> {
                (owner as AnimatorOwner).animators.add(animation)
            }
            1 -> {
                (payload as AnimationCallback).onStart()
            }
// imports used only by the moved branches
import X.e_2
import app.view.anim.AnimationCallback
import app.view.anim.ViewAnimHelper
import app.view.anim.ViewAnimState
