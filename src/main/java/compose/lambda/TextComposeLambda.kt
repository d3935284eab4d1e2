/*
 * Packs the arguments for one of two row composables behind a two-argument callback. Variant 0
 * stores a String payload for j.a, and variant 1 stores a ConfigEntry payload for
 * SelectionRows.SelectionRow. Both variants share two long values, enabled and flags.
 */
package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import app.compose.lambda.ConfigEntry
import widgets.SelectionRows
import kotlin.jvm.internal.Lambda

class TextComposeLambda : Lambda<Unit>, (ComposeRuntime, Int) -> Unit {

    val variant: Int

    val bits: Long

    val extraBits: Long

    val enabled: Boolean

    /**
     * Holds a String in variant 0 and a ConfigEntry in variant 1; invoke casts it according to the
     * variant, so a mismatched payload throws ClassCastException.
     */
    val payload: Any?

    val flags: Int

    constructor(
        text: String,
        enabled: Boolean,
        bits: Long,
        extraBits: Long,
        flags: Int
    ) : super(2) {
        this.variant = 0
        this.payload = text
        this.enabled = enabled
        this.bits = bits
        this.extraBits = extraBits
        this.flags = flags
    }

    constructor(
        bits: Long,
        extraBits: Long,
        enabled: Boolean,
        entry: ConfigEntry,
        flags: Int
    ) : super(2) {
        this.variant = 1
        this.bits = bits
        this.extraBits = extraBits
        this.enabled = enabled
        this.payload = entry
        this.flags = flags
    }

    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is set, so flags 4 become 5.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        when(variant) {
            // The two calls take the same values in different orders: payload comes first here,
            // and last for SelectionRow.
            0 -> { android.support.v4.media.session.j.a(payload as String, enabled, bits, extraBits, composer, updatedFlags) }
            else -> { SelectionRows.SelectionRow(bits, extraBits, enabled, payload as ConfigEntry, composer, updatedFlags) }
        }

    }
}
