/*
 * Captures the arguments for SheetSurface.show and replays them on invoke. It sets the lowest bit
 * of glyphs and ignores invoke's Int argument.
 */
package app.ui.compose2

import app.compose.lambda.ConfigEntry
import kotlin.jvm.internal.Lambda
import runtime.ComposeRuntime
import runtime.RuntimeUtils
import sheet.SheetSurface

class ComposeSurfaceLambda(
    val enabled: Boolean,
    val state: ConfigurableSheetFragment,
    callback: () -> Unit,
    val color: ConfigEntry,
    val content: ConfigEntry,
    val glyphs: Int,
    val defaults: Int
) : Lambda<Unit>(2), Function2<ComposeRuntime, Int, Unit> {
    /**
     * Construction throws ClassCastException if callback is not a Lambda instance.
     */
    val disabled: Lambda<*> = callback as Lambda<*>

    override fun invoke(marshaler: ComposeRuntime, i: Int) = SheetSurface.show(enabled, state, disabled as () -> Unit, color, content, marshaler, RuntimeUtils.updateFlags(glyphs or 1), defaults)
}
