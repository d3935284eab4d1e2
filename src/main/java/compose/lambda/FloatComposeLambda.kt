/*
 * Forwards a stored long value, a scale and two flag words to GroupChatLauncher.TintScaledIcon
 * when invoked with a composer.
 */
package compose.lambda

import app.cache.GroupChatLauncher
import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import kotlin.jvm.internal.Lambda

class FloatComposeLambda(
    val bits: Long,
    val scale: Float,
    val flags: Int,
    val extraFlags: Int,
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Only flags gets bit 0 set (8 becomes 9); extraFlags is passed as stored.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        GroupChatLauncher.TintScaledIcon(bits, scale, composer, updatedFlags, extraFlags)
    }
}
