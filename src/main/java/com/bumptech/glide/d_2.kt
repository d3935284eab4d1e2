package com.bumptech.glide

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.ui.button.ButtonUiSize

/** The app's Compose helpers that the shrinker moved into this package. */
object d_2 {
    /** A horizontal gap of [width] inside a row. */
    @Composable
    @JvmStatic
    fun G(width: Dp) {
        Spacer(Modifier.width(width))
    }

    /** The padding a button of [size] uses when its caller gives none. */
    @JvmStatic
    internal fun h0(size: ButtonUiSize): PaddingValues = size.contentPadding
}
