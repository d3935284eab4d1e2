package transition

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring

/**
 * The spring that fades and scales use when their transition names no spec of its own.
 */
object TransitionDefaults {
    @JvmField
    val defaultSpec: FiniteAnimationSpec<Float> = spring(stiffness = Spring.StiffnessMediumLow)
}
