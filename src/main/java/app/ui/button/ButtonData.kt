package app.ui.button

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** What a button hands its content: the label's text style and the button's colors. */
internal data class ButtonData(
    val textStyle: TextStyle,
    val contentColor: Color,
    val borderColor: Color
)
