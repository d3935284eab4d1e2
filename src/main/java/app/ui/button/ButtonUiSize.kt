package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Button sizes: the height, and the padding used when the caller passes none. */
internal enum class ButtonUiSize(val height: Dp, val contentPadding: PaddingValues) {
    Small(32.dp, PaddingValues(horizontal = 12.dp, vertical = 4.dp)),
    Medium(40.dp, PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
    Large(48.dp, PaddingValues(horizontal = 24.dp, vertical = 12.dp))
}
