/*
 * Stores a long value, flags and a variant number and, when invoked, calls one of nine
 * GroupChatLauncher tint composables with that value, the composer and the adjusted flags.
 * Variants 0 through 7 each select a specific function; any other value, including a negative one,
 * falls through to TintFigure.
 */
package compose.lambda

import app.cache.GroupChatLauncher
import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import kotlin.jvm.internal.Lambda

class FlagsComposeLambda(
    val bits: Long,
    val flags: Int,
    val variant: Int,
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {
    override fun invoke(composer: ComposeRuntime, changed: Int) {
        // Bit 0 is forced on, so flags 0 become 1 before adjustment.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        when(variant) {
            0 -> GroupChatLauncher.TintIcon(bits, composer, updatedFlags)
            1 -> GroupChatLauncher.TintMark(bits, composer, updatedFlags)
            2 -> GroupChatLauncher.TintGlyph(bits, composer, updatedFlags)
            3 -> GroupChatLauncher.TintSymbol(bits, composer, updatedFlags)
            4 -> GroupChatLauncher.TintBadge(bits, composer, updatedFlags)
            5 -> GroupChatLauncher.TintSign(bits, composer, updatedFlags)
            6 -> GroupChatLauncher.TintEmblem(bits, composer, updatedFlags)
            7 -> GroupChatLauncher.TintPictogram(bits, composer, updatedFlags)
            else -> GroupChatLauncher.TintFigure(bits, composer, updatedFlags)
        }
    }
}
