/*
 * Holds the arguments for DrawContent.show and forwards them when invoked, setting the lowest bit
 * of changedFlags first and ignoring invoke's Int argument.
 */
package app.ui.compose2

import draw.DrawContent
import kotlin.jvm.internal.Lambda
import runtime.ComposeRuntime
import runtime.RuntimeUtils

class ComposeDrawLambda(
    val isMoving: Boolean,
    val contentDescription: () -> Unit,
    val changedFlags: Int,
    val indexedAsset: Int
) : Lambda<Unit>(2), Function2<ComposeRuntime, Int, Unit> {
    override fun invoke(keySpace: ComposeRuntime, i: Int) = DrawContent.show(isMoving, contentDescription, keySpace, RuntimeUtils.updateFlags(changedFlags or 1), indexedAsset)
}
