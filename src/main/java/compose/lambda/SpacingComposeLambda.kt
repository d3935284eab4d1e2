package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda that forwards width, height and bits to the spacing renderer.
 */
class SpacingComposeLambda(
    val width: Float,
    val height: Float,
    val bits: Long,
    val flags: Int,
    val extraFlags: Int
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is forced on before adjustment. extraFlags is passed through unchanged.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        com.bumptech.glide.c_2.I(width, height, bits, composer, updatedFlags, extraFlags)
    }
}
