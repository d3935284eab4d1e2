/*
 * Runs one item-content rendering when called with a composer and a change value: invoke casts the
 * first argument to UiComposer and passes the stored model, enabled and expanded flags and both
 * listeners to FlowAction.itemContent.
 */
package app.buttons

import builders.FlowAction
import composition.ChangedFlags
import composition.UiComposer
import app.flow.FlowSource
import kotlin.jvm.internal.Lambda

class ComposableLambda2(
    val model: FlowSource,
    val enabled: Boolean,
    val expanded: Boolean,
    val onClick: ItemLongClickListener,
    val onLongClick: ItemLongClickListener,
    val changedFlags: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(composer: Any?, changed: Any?): Any? {
        val uiComposer = composer as UiComposer
        (changed as Number).toInt()
        // Bit 0x1 is ORed into the captured flags before ChangedFlags.update, so the flags passed
        // on always include it.
        val updatedFlags = ChangedFlags.update(changedFlags or 0x1)
        FlowAction.itemContent(model, enabled, expanded, onClick, onLongClick, uiComposer, updatedFlags)
        return Unit
    }
}
