package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Button sizes; each gives the padding used when the caller passes none. */
internal enum class ButtonUiSize(val contentPadding: PaddingValues) {
    Small(PaddingValues(horizontal = 12.dp, vertical = 4.dp)),
    Medium(PaddingValues(horizontal = 16.dp, vertical = 8.dp)),
    Large(PaddingValues(horizontal = 24.dp, vertical = 12.dp))
}
