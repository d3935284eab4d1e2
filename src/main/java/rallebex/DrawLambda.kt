/*
 * One function object serves six branches chosen by kind: a fade mask, two statement bindings, a
 * toggle fill colour, a tinted handle overlay and a semantics entry. The Long is read as Compose's
 * packed colour bits in kinds 0, 3 and 4, bound as a parameter in 1 and 2, and stored in handle
 * info otherwise. The receiver is cast to the type each branch expects, so a mismatched receiver
 * throws ClassCastException.
 */
package rallebex

import androidx.compose.ui.draw.CacheDrawScope
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import database.PreparedStatement
import handle.Handle
import handleinfo.HandleInfo
import handleinfo.HandleInfoKeys
import handles.createHandleImage
import toggle.dsl.ColorsScope
import toggle.style.SolidFill
import toggle.style.ToggleColors

internal class DrawLambda(private val value: Long, private val kind: Int) : (Any?) -> Any {
    override fun invoke(receiver: Any?): Any {
        return when (kind) {
            0 -> {
                val drawScope = receiver as ContentDrawScope
                val colors = listOf(Color.Transparent, Color(value.toULong()))
                // Content is drawn first so the DstIn rectangle masks it: at y 0 it is hidden, by
                // y 40 px it reaches the colour's alpha, and the clamped gradient keeps that alpha
                // below.
                drawScope.drawContent()
                // Fades the drawn content out along the gradient.
                drawScope.drawRect(
                    brush = Brush.linearGradient(colors, Offset(0.0f, 0.0f), Offset(0.0f, 40.0f)),
                    blendMode = BlendMode.DstIn
                )
                Unit
            }

            // Kinds 1 and 2 both bind the value to parameter index 0.
            1 -> {
                (receiver as PreparedStatement).bindLong(0, value)
                Unit
            }

            2 -> {
                (receiver as PreparedStatement).bindLong(0, value)
                Unit
            }

            3 -> {
                val scope = receiver as ColorsScope
                val fill = SolidFill(Color(value.toULong()).toArgb())
                val holder = scope.holder
                // The holder must already hold ToggleColors; only the fill is replaced, while
                // light, ball and frame are carried over.
                val colors = holder.colors as ToggleColors
                holder.colors = ToggleColors(fill, colors.light, colors.ball, colors.frame)
                Unit
            }

            4 -> {
                val cacheScope = receiver as CacheDrawScope
                // Half the cached width, so a 48 px wide area gives a radius of 24.
                val radius = cacheScope.size.width / 2.0f
                val handleImage = createHandleImage(cacheScope, radius)
                // SrcIn keeps the image's shape but paints it in the value's colour.
                val colorFilter = ColorFilter.tint(Color(value.toULong()), BlendMode.SrcIn)
                // This branch yields what onDrawWithContent returns instead of Unit.
                cacheScope.onDrawWithContent {
                    drawContent()
                    drawImage(handleImage, colorFilter = colorFilter)
                }
            }

            else -> {
                // Any kind outside 0 to 4 lands here and writes the value under the handleInfo
                // semantics key.
                val semantics = receiver as SemanticsPropertyReceiver
                semantics[HandleInfoKeys.handleInfo] = HandleInfo(Handle.Cursor, value, 2, true)
                Unit
            }
        }
    }
}
