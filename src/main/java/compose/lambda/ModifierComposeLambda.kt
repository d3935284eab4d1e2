/*
 * Captures a modifier, a long value, a click callback and two flag words, and on invoke passes
 * them with the composer to GroupChatLauncher.TintClickableIcon.
 */
package compose.lambda

import app.cache.GroupChatLauncher
import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import ui.ModifierChain
import kotlin.jvm.internal.Lambda

class ModifierComposeLambda(
    val modifier: ModifierChain,
    val bits: Long,
    val callee: () -> Unit,
    val flags: Int,
    val extraFlags: Int
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {

    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is set on flags only, so 2 becomes 3.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        GroupChatLauncher.TintClickableIcon(modifier, bits, callee, composer, updatedFlags, extraFlags)
    }
}
