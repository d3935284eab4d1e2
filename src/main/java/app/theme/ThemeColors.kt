package app.theme

import androidx.compose.ui.graphics.Color

/** Colours the wallet sheets take from their theme. */
class ThemeColors(val dividerColor: Color)
