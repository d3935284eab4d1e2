/*
 * Returns a modifier block that adds a rounded border around the content.
 */
package rallebex

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The padding follows the border and equals its width, so the content sits inside the 16 dp
 * stroke; a 2 dp border insets it by 2 dp.
 */
internal fun ConditionalModifier(borderWidth: Dp, borderColor: Color): Modifier.() -> Modifier = {
    border(borderWidth, borderColor, RoundedCornerShape(16.dp)).padding(borderWidth)
}
