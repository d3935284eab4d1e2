/*
 * Wraps a stored enabled value and flags as a two-argument composable callback that passes them,
 * with the composer, to j.c.
 */
package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import kotlin.jvm.internal.Lambda

class BoolComposeLambda(
    val flags: Int,
    val enabled: Boolean
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {

    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is set before adjustment, so stored flags 4 become 5; the forwarded flags come
        // from the constructor, not from changed.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        android.support.v4.media.session.j.c(enabled, composer, updatedFlags)
    }
}
