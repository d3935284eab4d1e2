/*
 * Stores a long value, flags and one callee whose type depends on the constructor, then replays
 * them into one of three composables. The constructors set variant 0 for a SwitchLambda, 1 for a
 * no-argument callback and 2 for a SourceItem. invoke casts callee back according to the variant,
 * so callee must have been stored by the matching constructor.
 */
package compose.lambda

import app.cache.GroupChatLauncher
import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import app.lambda2.SwitchLambda
import sources.SourceItem
import voice.VoicePlayer
import java.io.Serializable
import kotlin.jvm.internal.Lambda

class SourceComposeLambda : Lambda<Unit>, (ComposeRuntime, Int) -> Unit {

    val variant: Int

    val bits: Long

    val flags: Int

    /**
     * Typed as Serializable so that all three kinds of callee fit one field.
     */
    val callee: Serializable

    constructor(
        bits: Long,
        switch: SwitchLambda,
        flags: Int
    ) : super(2) {
        this.variant = 0
        this.bits = bits
        this.callee = switch
        this.flags = flags
    }

    constructor(
        bits: Long,
        callback: () -> Unit,
        flags: Int
    ) : super(2) {
        this.variant = 1
        this.bits = bits
        // The callback must also implement Serializable; otherwise this cast throws
        // ClassCastException during construction.
        this.callee = callback as Serializable
        this.flags = flags
    }

    constructor(
        source: SourceItem,
        bits: Long,
        flags: Int
    ) : super(2) {
        this.variant = 2
        this.callee = source
        this.bits = bits
        this.flags = flags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Bit 0 is set, so flags 6 become 7.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        when(variant) {
            // Any variant other than 0 and 1 goes to VoicePlayer.VoiceRow with callee cast to
            // SourceItem.
            0 -> { GroupChatLauncher.TintSwitchIcon(bits, callee as SwitchLambda, composer, updatedFlags) }
            1 -> { GroupChatLauncher.TintButton(bits, callee as () -> Unit, composer, updatedFlags) }
            else -> { VoicePlayer.VoiceRow(callee as SourceItem, bits, composer, updatedFlags) }
        }
    }
}
