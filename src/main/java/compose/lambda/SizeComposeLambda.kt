/*
 * Keeps a size, a colors entry and flags, and on invoke hands them with the composer to c_2.G.
 */
package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import app.compose.lambda.ConfigEntry
import kotlin.jvm.internal.Lambda

class SizeComposeLambda(
    val size: Float,
    val colors: ConfigEntry,
    val flags: Int) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is set before adjustment, so 12 becomes 13.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        com.bumptech.glide.c_2.G(size, colors, composer, updatedFlags)
    }
}
