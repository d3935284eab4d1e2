package app.theme

import androidx.compose.runtime.staticCompositionLocalOf

/** Composition locals of the wallet sheets' theme; the theme's root provides them. */
object ThemeLocals {
    @JvmField
    val localColors = staticCompositionLocalOf<ThemeColors> { error("No ThemeColors provided") }
}
