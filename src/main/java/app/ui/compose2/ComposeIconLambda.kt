/*
 * Draws one of three tinted composables, chosen by kind. Every branch expects a PackedColor, a
 * ComposeRuntime and a Number, in that order, and throws ClassCastException on anything else. Kind
 * 0 draws a ColorBox, and kind 1 and any other kind run the same icon-drawing steps. Each branch
 * first derives change flags from the colour and then either skips or draws.
 */
package app.ui.compose2

import animated.ChatAnimatedContent
import boxes.ColorBox
import graphics.FilterFactory
import graphics.PackedColor
import graphics.TintFilter
import image.ImageIcon
import kotlin.jvm.internal.Lambda
import runtime.ComposeRuntime
import ui.ModifierRoot

class ComposeIconLambda(arity: Int, val kind: Int) : Lambda<Unit>(arity), Function3<Any, Any, Any, Unit> {
    override fun invoke(scope: Any, marshaler: Any, marginRight: Any) {
        when (kind) {
            0 -> {
                val accent = (scope as PackedColor).value
                val partName = marshaler as ComposeRuntime
                var operandLow = (marginRight as Number).toInt()
                // If bits 1–3 are all clear, the colour's change state is merged in: 4 when
                // runtime.changed reports a change, otherwise 2. For example, input 0x10 with an
                // unchanged colour becomes 0x12.
                if (operandLow and 0xE == 0) operandLow = operandLow or if (partName.changed(accent)) 4 else 2
                // Skipping needs both conditions. For 0x12, masking with 0x5B gives 0x12, so a
                // skippable runtime jumps to the end. For 0x14 the mask gives 0x10, so ColorBox is
                // drawn. The flags passed on are shifted left by three, masked to 0x70, and ORed
                // with 6, so 4 becomes 38.
                if (operandLow and 0x5B == 0x12 && partName.canSkip()) partName.skipToEnd()
                else ColorBox.show(androidx.compose.foundation.layout.c_2.f(ModifierRoot.ROOT, 12), accent, partName, operandLow shl 3 and 0x70 or 6, 0)
            }

            1 -> {
                val tint = (scope as PackedColor).value
                val runtime = marshaler as ComposeRuntime
                val slotFrom = (marginRight as Number).toInt()
                // Uses the same flag merge as kind 0, written as a single expression.
                val sourceSlot = if (slotFrom and 0xE == 0) slotFrom or if (runtime.changed(tint)) 4 else 2 else slotFrom
                if (sourceSlot and 0x5B != 0x12 || !runtime.canSkip()) ImageIcon.draw(ChatAnimatedContent.loadPainter(2131231166, runtime), null, null, TintFilter(tint, 5, FilterFactory.DEFAULT.create(tint, 5)), runtime, 48, 0x3C)
                else runtime.skipToEnd()
            }

            else -> {
                val tint = (scope as PackedColor).value
                val runtime = marshaler as ComposeRuntime
                val slotFrom = (marginRight as Number).toInt()
                val sourceSlot = if (slotFrom and 0xE == 0) slotFrom or if (runtime.changed(tint)) 4 else 2 else slotFrom
                if (sourceSlot and 0x5B != 0x12 || !runtime.canSkip()) ImageIcon.draw(ChatAnimatedContent.loadPainter(2131231166, runtime), null, null, TintFilter(tint, 5, FilterFactory.DEFAULT.create(tint, 5)), runtime, 48, 0x3C)
                else runtime.skipToEnd()
            }
        }
    }

    /**
     * These are three shared instances, one each for kind 0, 1 and 2, all with arity 3.
     */
    companion object {
        @JvmField
        val BOX_ICON = ComposeIconLambda(3, 0)
        @JvmField
        val ICON_SMALL = ComposeIconLambda(3, 1)
        @JvmField
        val ICON_LARGE = ComposeIconLambda(3, 2)
    }
}
