/*
 * Emits one row node whose modifier carries the stored click callback, and whose content is the
 * colors entry, a label and optional trailing content. invoke either skips its whole body or runs
 * the full emission; there is no partial path. The enabled value reaches both colors and trailing
 * as their first argument, and the composer calls must stay balanced: two keyed
 * startGroup/endGroup(false) pairs nest inside the node opened by startNode.
 */
package compose.lambda

import app.clicks.ComposeRuntime
import app.clicks.ModifierLocalHelper
import app.compose.lambda.ConfigEntry
import com.google.android.gms.internal.measurement.x1_2
import gestures.ClickModifiers
import keyhash.KeyHashUpdater
import nodes.NodeOps
import rows.Arrangements
import rows.RowPolicies
import rows.RowScopeHelper
import shapes.BasicShapes
import textstyle.TextStyleSpec
import theme.AppTypography
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import ui.ModifierChain
import ui.ModifierMaterializer
import widgets.TextViews
import kotlin.jvm.internal.Lambda

class CardComposeLambda (
    val modifier: ModifierChain,
    val callee: () -> Unit,
    val bits: Long,
    val colors: ConfigEntry,
    val enabled: Boolean,
    val subtitleBits: Long,
    val label: String,
    val trailing: ((Boolean, ComposeRuntime, Int) -> Unit)?
) : Lambda<Unit>(2), (ComposeRuntime, Int) -> Unit {

    override fun invoke(
        composer: ComposeRuntime,
        changed: Int
    ) {
        // Skips only when the masked changed bits equal 2 and the composer allows it: changed 6
        // gives 6 and 0xb = 2, so it may skip, while changed 3 gives 3 and the row is always
        // emitted.
        if ((changed and 0xb) == 2 && composer.canSkip()) {
            composer.skipRest()
        } else {
            // ClickModifiers.withClick receives false, null, the callee and 7, and its result goes
            // to c_2.c together with 56f.
            val rowModifier = androidx.compose.foundation.layout.c_2.c(ClickModifiers.withClick(modifier, false, null, callee, 7), 56f)
            val shape = BasicShapes.rectangle
            val background = androidx.compose.foundation.a_2.b(rowModifier, bits, shape)
            val edge = 8f
            // edge (8) is passed here and again after the trailing content, so changing it affects
            // both places.
            val paddedModifier = x1_2.i(androidx.compose.foundation.layout.a_2.h(background, edge, 0.0f, 2))
            val alignment = Alignments.centerVertically
            // The policy, key hash, locals and materialized modifier are all obtained before
            // startNode and applied to the node in that order once it exists.
            val policy = RowPolicies.rowPolicy(Arrangements.start, alignment, composer, 48)
            val keyHash = composer.keyHash
            val locals = composer.localsMap()
            val materialized = ModifierMaterializer.materialize(paddedModifier, composer)
            val factory = NodeOps.factory
            // Row node: leading content, label and optional trailing content.
            composer.startNode()
            // A new node is created from the factory only while inserting; otherwise the existing
            // node is reused.
            if (composer.isInserting) {
                composer.createNode(factory)
            } else {
                composer.reuseNode()
            }
            ModifierLocalHelper.applyUpdate(NodeOps.setPolicy, policy, composer)
            ModifierLocalHelper.applyUpdate(NodeOps.setLocals, locals, composer)
            val setKeyHash = NodeOps.setKeyHash
            // The key hash is written on insertion or when it differs from the stored value, so an
            // unchanged hash triggers no update.
            if (composer.isInserting || composer.storedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            ModifierLocalHelper.applyUpdate(NodeOps.setModifier, materialized, composer)
            colors.invoke(enabled, composer, 0)
            val gap = 10f
            com.bumptech.glide.d_2.G(gap, composer, 6)
            composer.startGroup(1657966960)
            val typography = composer.readLocal(ThemeLocals.typography) as AppTypography
            composer.endGroup(false)
            // The label's style is the theme's label style copied with subtitleBits as its only
            // non-default argument.
            val textStyle = TextStyleSpec.copyWith(typography.labelStyle, subtitleBits, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
            val textModifier = RowScopeHelper.fillRest(BaseModifier.empty)
            TextViews.Label(label, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65532)
            // This group is opened whether or not trailing is null, so the group structure is the
            // same in both cases.
            composer.startGroup(1857946925)
            val trailingContent = this.trailing
            if (trailingContent != null) {
                // With trailing content the order is gap 10, trailing(enabled), then edge 8;
                // without it nothing follows the label.
                com.bumptech.glide.d_2.G(gap, composer, 6)
                trailingContent.invoke(enabled, composer, 0)
                com.bumptech.glide.d_2.G(edge, composer, 6)
            }
            composer.endGroup(false)
            // Closes the node opened by startNode, after both keyed groups have ended.
            composer.endGroup(true)
        }
    }
}
