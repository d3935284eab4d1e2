/*
 * Draws a divider in the divider colour taken from the theme's colour local. All work is skipped
 * when p2 masked with 0x51 equals 16 and the composer allows skipping.
 */
@file:OptIn(InternalComposeApi::class)

package app.wallet.compose

import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import app.theme.ThemeColors
import app.theme.ThemeLocals
import app.widgets.GroupChatLauncher

/**
 * Composable block that draws a divider in the theme's divider colour.
 */
object ThemedBlockLambda : Function3<Any?, Any?, Any?, Unit> {
    /**
     * p0 is never read; p1 must be a Composer and p2 a Number.
     */
    override fun invoke(p0: Any?, p1: Any?, p2: Any?) {
        val inner = p1 as Composer
        if ((((p2 as Number).toInt() and 0x51) == 16) && inner.skipping) {
            inner.skipToGroupEnd()
        } else {
            inner.startReplaceableGroup(-901919385)
            val wd = inner.consume(ThemeLocals.localColors) as ThemeColors
            inner.endReplaceableGroup()
            GroupChatLauncher.divider(wd.dividerColor, 0f, inner, 0, 2)
        }
        return
    }
}
