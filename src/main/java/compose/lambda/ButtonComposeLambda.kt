/*
 * Holds the arguments for one of two button composables and replays them when invoked with a
 * composer. The first constructor records variant 0, a modifier and a three-argument trailing
 * function for IconButtons.LabeledButton. The second records variant 1, an item model and item
 * events for c_2.F. Both share the untyped target and extra fields, and invoke casts them back to
 * the types its variant expects.
 */
package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import app.compose.lambda.ConfigEntry
import buttons.IconButtons
import items.ItemEvents
import items.ItemModel
import rows.ButtonShape
import ui.ModifierChain
import kotlin.jvm.internal.Lambda

class ButtonComposeLambda : Lambda<Unit>, (ComposeRuntime, Int) -> Unit {

    /**
     * 0 from the first constructor and 1 from the second; it picks both the call and how target
     * and extra are cast.
     */
    val variant: Int

    val colors: ConfigEntry

    val label: String

    /**
     * The ModifierChain in variant 0, the ItemModel in variant 1.
     */
    val target: Any

    val shape: ButtonShape

    /**
     * The trailing Function3 in variant 0, the ItemEvents in variant 1.
     */
    val extra: Any

    val enabled: Boolean

    val onClick: Function<*>

    val flags: Int

    val extraFlags: Int

    constructor(
        colors: ConfigEntry,
        label: String,
        modifier: ModifierChain,
        shape: ButtonShape,
        trailing: Function3<*, *, *, *>,
        enabled: Boolean,
        onClick: () -> Unit,
        flags: Int,
        extraFlags: Int
    ) : super(2) {
        this.variant = 0
        this.colors = colors
        this.label = label
        this.target = modifier
        this.shape = shape
        this.extra = trailing
        this.enabled = enabled
        this.onClick = onClick
        this.flags = flags
        this.extraFlags = extraFlags
    }

    constructor(
        label: String,
        colors: ConfigEntry,
        model: ItemModel,
        events: ItemEvents,
        shape: ButtonShape,
        enabled: Boolean,
        onClick: () -> Unit,
        flags: Int,
        extraFlags: Int
    ) : super(2) {
        this.variant = 1
        this.label = label
        this.colors = colors
        this.target = model
        this.extra = events
        this.shape = shape
        this.enabled = enabled
        this.onClick = onClick
        this.flags = flags
        this.extraFlags = extraFlags
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Only flags gets bit 0 set (2 becomes 3); extraFlags is passed on as stored.
        val updatedFlags = ModifierLocalHelper.adjustFlags(flags or 1)
        // Only variant 0 reaches LabeledButton and every other value goes to c_2.F, so each cast
        // holds only because the constructor that set the variant also filled target and extra.
        when(variant) {
            0 -> { IconButtons.LabeledButton(colors, label, target as ModifierChain, shape, extra as Function3<*, *, *, *>, enabled, onClick as () -> Unit, composer, updatedFlags, extraFlags) }
            else -> { com.bumptech.glide.c_2.F(label, colors, target as ItemModel, extra as ItemEvents, shape, enabled, onClick as () -> Unit, composer, updatedFlags, extraFlags) }
        }
    }
}
