/*
 * A composable entry point with no logic of its own: every argument, including the nullable
 * contentPadding, goes unchanged to x1_2.a.
 */
package app.ui.button

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.google.android.gms.internal.measurement.x1_2

/**
 * Allows the capitalised function name that composables use.
 */
@Suppress("FunctionName")
@Composable
internal fun ButtonHost(
    text: String,
    icon: @Composable (Color) -> Unit,
    trailingIcon: @Composable (Color) -> Unit,
    style: ButtonStyle,
    size: ButtonUiSize,
    contentPadding: PaddingValues?,
    enabled: Boolean,
    onClick: () -> Unit
) {
    x1_2.a(text, icon, trailingIcon, style, size, contentPadding, enabled, onClick)
}
