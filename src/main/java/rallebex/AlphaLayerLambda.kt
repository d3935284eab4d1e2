/*
 * Graphics-layer block that draws its content at 0.99 alpha.
 */
package rallebex

import androidx.compose.ui.graphics.GraphicsLayerScope

internal val AlphaLayerLambda: GraphicsLayerScope.() -> Unit = {
    alpha = 0.99f
}
