/*
 * Maps the segments and states of an enter/exit visibility transition to fade and scale animation
 * parameters. The values come from the given enter and exit transitions, falling back to
 * TransitionDefaults.defaultSpec or 1.0f when no fade or scale is defined. The file-level
 * suppressions let the code use Compose members not otherwise visible here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.animation.ExperimentalAnimationApi::class)

package transition

import androidx.compose.animation.EnterExitState as VisibilityState
import androidx.compose.animation.EnterTransition as EnterSpec
import androidx.compose.animation.ExitTransition as ExitSpec
import androidx.compose.animation.core.Transition

class VisibilityTransitionLambda(
    private val enter: EnterSpec,
    private val exit: ExitSpec,
    private val mode: Int,
) : Function1<Any?, Any> {
    // Modes 0 and 2 pick the fade/scale animation spec for a segment, modes 1 and 3 the fade/scale value for a state.
    override fun invoke(value: Any?): Any {
        // Any mode above 2 takes the else branch and returns a scale value.
        return when (mode) {
            0 -> {
                val segment = value as Transition.Segment<VisibilityState>
                // Only PreEnter to Visible uses the enter fade spec, and only Visible to PostExit
                // uses the exit one. Other segments, and transitions without a fade, get
                // TransitionDefaults.defaultSpec.
                if (with(segment) { VisibilityState.PreEnter isTransitioningTo VisibilityState.Visible }) {
                    enter.data.fade?.animationSpec ?: TransitionDefaults.defaultSpec
                } else if (with(segment) { VisibilityState.Visible isTransitioningTo VisibilityState.PostExit }) {
                    exit.data.fade?.animationSpec ?: TransitionDefaults.defaultSpec
                } else {
                    TransitionDefaults.defaultSpec
                }
            }
            // Ordinals follow EnterExitState: 0 PreEnter, 1 Visible, 2 PostExit. With
            // fadeIn(initialAlpha = 0.3f), PreEnter yields 0.3f.
            1 -> when ((value as VisibilityState).ordinal) {
                0 -> enter.data.fade?.alpha ?: 1.0f
                1 -> 1.0f
                2 -> exit.data.fade?.alpha ?: 1.0f
                else -> throw NoWhenBranchMatchedException()
            }
            2 -> {
                val segment = value as Transition.Segment<VisibilityState>
                // Applies the same segment rule as mode 0 to the scale specs.
                if (with(segment) { VisibilityState.PreEnter isTransitioningTo VisibilityState.Visible }) {
                    enter.data.scale?.animationSpec ?: TransitionDefaults.defaultSpec
                } else if (with(segment) { VisibilityState.Visible isTransitioningTo VisibilityState.PostExit }) {
                    exit.data.scale?.animationSpec ?: TransitionDefaults.defaultSpec
                } else {
                    TransitionDefaults.defaultSpec
                }
            }
            else -> when ((value as VisibilityState).ordinal) {
                // With scaleIn(initialScale = 0.8f), PreEnter yields 0.8f; without a scale the
                // value stays 1.0f.
                0 -> enter.data.scale?.scale ?: 1.0f
                1 -> 1.0f
                2 -> exit.data.scale?.scale ?: 1.0f
                else -> throw NoWhenBranchMatchedException()
            }
        }
    }
}
