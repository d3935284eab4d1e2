/*
 * Emits a fixed-height row node. It paints backgroundColor behind a padded modifier, then lays out
 * the title text, a fixed element and the accessory in order. When the flags permit and the
 * runtime can skip, the whole body is skipped. Otherwise the row node is created or reused, its
 * policy, locals, key hash and modifier are set, and the children are composed inside it.
 */
package app.ui.compose2

import accessory.AccessoryView
import graphics.Shapes
import keyhash.KeyHashHelper
import kotlin.jvm.internal.Lambda
import nodes.NodeSetters
import rowitems.RowAccessory
import rowlayout.Arrangements
import rowlayout.RowPolicies
import rowlayout.RowWeights
import runtime.ComposeRuntime
import runtime.RuntimeUtils
import text.TextStyleSpec
import textviews.TextLine
import theme.TextStyles
import theme.ThemeLocals
import ui.Alignments
import ui.ModifierMaterializer
import ui.ModifierRoot

class ComposeRowLambda(
    val backgroundColor: Long,
    val textColor: Long,
    val title: String,
    val accessory: RowAccessory
) : Lambda<Unit>(2), Function2<ComposeRuntime, Int, Unit> {
    override fun invoke(composer: ComposeRuntime, i: Int) {
        // The row is skipped only when i masked with 0xB equals exactly 2 and the composer reports
        // it can skip.
        if (i and 0xB == 2 && composer.canSkip()) {
            composer.skipToEnd()
        } else {
            val root = ModifierRoot.ROOT
            val sizeModifier = androidx.compose.foundation.layout.c_2.c(androidx.compose.foundation.layout.c_2.b(root, 1.0f), 56)
            val shape = Shapes.RECTANGLE
            val paddedModifier = androidx.compose.foundation.layout.a_2.h(androidx.compose.foundation.a_2.b(sizeModifier, backgroundColor, shape), 18,
                0.0f, 2)
            val policy = RowPolicies.create(Arrangements.START, Alignments.DEFAULT_VERTICAL, composer, 54)
            val hash = composer.keyHash
            val locals = composer.currentLocals()
            val modifier = ModifierMaterializer.materialize(paddedModifier, composer)
            val constructor = NodeSetters.CONSTRUCTOR
            // startNode opens the row node, and the end(true) after the children closes it. A
            // fresh node is built only while inserting; otherwise the existing one is reused.
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.reuseNode()
            }
            RuntimeUtils.setValue(NodeSetters.SET_POLICY, policy, composer)
            RuntimeUtils.setValue(NodeSetters.SET_LOCALS, locals, composer)
            val setHash = NodeSetters.SET_HASH
            // The key hash is written only when inserting or when the remembered value differs,
            // which avoids redundant updates on recomposition.
            if (composer.inserting || composer.rememberedValue() != hash) {
                KeyHashHelper.update(hash, composer, hash, setHash)
            }
            RuntimeUtils.setValue(NodeSetters.SET_MODIFIER, modifier, composer)
            // The group opened here wraps only the read of the theme text styles, and the
            // end(false) after the read closes it.
            composer.startGroup(1657966960)
            val styles = composer.consume(ThemeLocals.TEXT_STYLES) as TextStyles
            composer.end(false)
            // Copies the theme's item text style, replacing only its colour with textColor.
            val style = TextStyleSpec.copyOf(styles.itemText, textColor, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
            val textModifier = RowWeights.weighted(root)
            TextLine.render(title, textModifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 65532)
            com.bumptech.glide.d_2.G(10, composer, 6)
            AccessoryView.show(accessory, composer, 0)
            // Closes the row node opened by startNode, after the title, spacer call and accessory
            // have been emitted as its children.
            composer.end(true)
        }
    }
}
