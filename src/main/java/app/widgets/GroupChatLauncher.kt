package app.widgets

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Small Compose pieces of the wallet sheets, called in their compiled (composer) form. */
object GroupChatLauncher {
    private val dividerBlock: @Composable (Color, Dp) -> Unit = { color, thickness ->
        HorizontalDivider(thickness = thickness, color = color)
    }

    /**
     * A full-width divider of [color], [thickness] dp thick; bit 1 of [defaults] means the
     * thickness was not given and the 1 dp default applies.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun divider(color: Color, thickness: Float, composer: Composer, changed: Int, defaults: Int) {
        val width = if (defaults and 2 != 0) 1.dp else thickness.dp
        (dividerBlock as Function4<Color, Dp, Composer, Int, Unit>).invoke(color, width, composer, changed)
    }
}
