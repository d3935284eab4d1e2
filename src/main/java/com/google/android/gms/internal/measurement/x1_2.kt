package com.google.android.gms.internal.measurement

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.button.ActionButton
import app.ui.button.ButtonStyle
import app.ui.button.ButtonUiSize

/** The app's Compose helpers that the shrinker moved into this package. */
object x1_2 {
    /**
     * A styled button: icon, text and trailing icon in the style's colors, at the size's height;
     * a disabled button shows its content at half strength.
     */
    @Composable
    @JvmStatic
    internal fun a(
        text: String,
        icon: @Composable (Color) -> Unit,
        trailingIcon: @Composable (Color) -> Unit,
        style: ButtonStyle,
        size: ButtonUiSize,
        contentPadding: PaddingValues?,
        enabled: Boolean,
        onClick: () -> Unit
    ) {
        val contentColor = if (enabled) style.contentColor else style.contentColor.copy(alpha = 0.5f)
        ActionButton(
            size.height, enabled, onClick, style.borderColor, style.backgroundColor, contentPadding,
            size, icon, contentColor, text, style.textStyle.copy(color = contentColor), trailingIcon
        )()
    }
}
