/*
 * One three-argument lambda class serves three bodies, chosen by kind. Kinds 0 and 1 take a
 * Modifier and a Composer and return a new Modifier. Any other kind takes a Boolean and a
 * Composer, emits content and returns Unit. The type payload must have depends on kind: a
 * no-argument function for kinds 0 and 1, and a String otherwise.
 */
package app.compose

import androidx.compose.foundation.clickable
import kotlin.jvm.internal.Lambda
import theme.ContentColor
import theme.DrawLambda
import theme.LocalContentColor
import androidx.compose.runtime.Composer

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.drawscope.DrawScope

import android.support.v4.media.session.j

class ModifierLambda(
    private val kind: Int,
    private val payload: Any?,
    private val enabled: Boolean
) : Lambda<Any?>(3), (Any?, Any?, Any?) -> Any? {

    /**
     * Always builds kind 0, with the callback stored as payload.
     */
    constructor(enabled: Boolean, callback: () -> Unit) : this(0, callback, enabled)

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // kind selects which body this shared lambda runs
        when (kind) {
            0 -> {
                p1 as Modifier
                p2 as Composer
                (p3 as Number).toInt()

                // Each start call is paired with an end call before that branch returns, so the
                // composer's group structure stays balanced.
                p2.startReplaceableGroup(-1671918223)
                val result = p1.clickable(enabled = enabled, onClick = payload as () -> Unit)
                p2.endReplaceableGroup()
                return result
            }
            1 -> {
                p1 as Modifier
                p2 as Composer
                (p3 as Number).toInt()

                p2.startReplaceableGroup(-196777734)
                val value = (p2.consume(LocalContentColor) as ContentColor).value
                val protend = payload as () -> Unit
                val enabled = enabled

                // Uses or rather than ||, so changed runs for all three inputs and records each
                // one, even when an earlier input already differs.
                val invalid = p2.changed(value) or p2.changed(protend) or p2.changed(enabled)
                var rememberedValue = p2.rememberedValue()

                // A new DrawLambda is built only on the first composition or when the colour,
                // callback or enabled flag changes. Otherwise the remembered instance is reused.
                if (invalid || rememberedValue == Composer.Empty) {
                    rememberedValue = DrawLambda(value, protend, enabled)
                    p2.updateRememberedValue(rememberedValue)
                }

                val result = androidx.compose.ui.draw.a_2.b(p1, rememberedValue as (DrawScope) -> Unit)
                p2.endReplaceableGroup()
                return result
            }
            else -> {
                p1 as Boolean
                p2 as Composer

                val mask = (p3 as Number).toInt()
                // 0x51 tests bits 0, 4 and 6. A mask of 0x10 or 0x12 gives 16, so the body is
                // skipped while the composer is skipping. A mask of 0x11 gives 17, so the body
                // runs.
                if ((mask and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                } else {
                    j.d(payload as String, enabled, p2, 0)
                }
            }
        }

        return Unit
    }

}
