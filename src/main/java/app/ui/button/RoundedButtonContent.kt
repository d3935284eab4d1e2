package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** Content of a RoundedButton that hands the button's text style and colors to [content]. */
internal fun RoundedButtonContent(
    content: @Composable RowScope.(ButtonData) -> Unit,
    textStyle: TextStyle,
    contentColor: Color,
    borderColor: Color
): @Composable RowScope.() -> Unit = {
    content(ButtonData(textStyle, contentColor, borderColor))
}
