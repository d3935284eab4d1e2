package app.ui.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A button's look: its border, fill and content colors and the label's text style. */
internal data class ButtonStyle(
    val borderColor: Color,
    val backgroundColor: Color,
    val contentColor: Color,
    val textStyle: TextStyle
)
