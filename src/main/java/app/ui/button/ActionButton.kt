/*
 * Builds a composable lambda rather than drawing anything itself, so the caller must invoke the
 * returned lambda during composition. The modifier chain runs height, then click handling, then
 * border and background, then padding. Because padding comes last, the click area, border and
 * background cover the whole button and the padding only insets the row's children. With enabled
 * false the same colors are drawn and only clicks are ignored.
 */
package app.ui.button

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2

/** Row of leading icon, text and trailing icon, all tinted with [contentColor]. */
internal fun ActionButton(
    height: Dp,
    enabled: Boolean,
    onClick: () -> Unit,
    borderColor: Color,
    backgroundColor: Color,
    contentPadding: PaddingValues?,
    size: ButtonUiSize,
    icon: @Composable (Color) -> Unit,
    contentColor: Color,
    text: String,
    textStyle: TextStyle,
    trailingIcon: @Composable (Color) -> Unit
): @Composable () -> Unit = {
    Row(
        modifier = Modifier
            .height(height)
            .clickable(enabled = enabled) { onClick() }
            .border(1.dp, borderColor, RoundedCornerShape(100))
            .background(backgroundColor, RectangleShape)
            // without explicit padding the size's default padding applies
            .padding(contentPadding ?: d_2.h0(size)),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Both icon slots receive contentColor, so each icon lambda decides how to apply the tint,
        // while the text is styled only through textStyle.
        icon(contentColor)
        d_2.G(4.dp)
        Text(text, style = textStyle)
        d_2.G(4.dp)
        // trailingIcon is always invoked; a caller that wants no trailing icon passes an empty
        // lambda.
        trailingIcon(contentColor)
    }
}
