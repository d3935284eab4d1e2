/*
 * Wraps DividerLine as a color-taking slot, matching the icon parameters.
 */
package app.ui.button

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import divider.DividerLine

internal val DividerContent: @Composable (Color) -> Unit = { color ->
    DividerLine(color)
}
