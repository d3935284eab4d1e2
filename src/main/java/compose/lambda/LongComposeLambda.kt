/*
 * Replays a stored modifier and long value into one of two GroupChatLauncher tint composables:
 * variant 0 selects TintModifierIcon and every other value selects TintModifierGlyph.
 */
package compose.lambda

import app.cache.GroupChatLauncher
import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import ui.ModifierChain
import kotlin.jvm.internal.Lambda

class LongComposeLambda(
    val modifier: ModifierChain,
    val bits: Long,
    val flags: Int,
    val extraFlags: Int,
    val variant: Int,
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // flags gets bit 0 set, so 10 becomes 11; extraFlags is passed unchanged.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        when(variant) {
            0 -> { GroupChatLauncher.TintModifierIcon(modifier, bits, composer, updatedFlags, extraFlags) }
            else -> { GroupChatLauncher.TintModifierGlyph(modifier, bits, composer, updatedFlags, extraFlags) }
        }
    }
}
