package app.ui.compose3

import android.graphics.drawable.Drawable
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.ConversationItem
import app.ui.image.DisabledColorFilter
import app.ui.image.applyImageDefaults
import app.ui.shape.AvatarClipShape
import app.ui.theme.LocalAppColors
import app.ui.theme.LocalAppTypography
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x1_2
import kotlin.math.cos
import kotlin.math.sin

/**
 * Shared by every avatar drawn through ConversationImage so clipping and layout agree.
 */
public val avatarShape: Shape = AvatarClipShape(8)

/**
 * Displays a single conversation item with badge styling.
 *
 * @param conversation The conversation whose avatar is shown
 * @param isSelected Whether this conversation is currently selected
 * @param text Display name or text content for this conversation item
 * @param isHighlighted Whether the item can be clicked; when false the avatar is drawn with a filter
 * @param onClick Callback when this conversation item is clicked
 */
@Composable
public fun ConversationBadge(
    conversation: ConversationItem,
    isSelected: Boolean,
    text: String,
    isHighlighted: Boolean = true,
    onClick: () -> Unit
) {
    // Selected wins over highlighted; only the selected state gets a border.
    val backgroundColor: Color
    val textColor: Color
    val borderColor: Color?
    if (isSelected) {
        backgroundColor = LocalAppColors.current.selectedBackground
        textColor = LocalAppColors.current.primary
        borderColor = LocalAppColors.current.primary
    } else {
        if (isHighlighted) {
            backgroundColor = LocalAppColors.current.highlightedBackground
            textColor = LocalAppColors.current.content.primary
        } else {
            backgroundColor = LocalAppColors.current.surface
            textColor = LocalAppColors.current.onSurface
        }
        borderColor = null
    }

    // The 2.dp padding keeps a small gap between the rounded badge and its neighbours.
    x1_2.d(RoundedCornerShape(16), Modifier.padding(2.dp)) {
        BadgeContent(
            text = text,
            imageUrl = conversation.avatarUrl,
            isHighlighted = isHighlighted,
            backgroundColor = backgroundColor,
            textColor = textColor,
            borderColor = borderColor,
            onClick = onClick
        )
    }
}

/**
 * Renders the badge content including avatar image and display text.
 *
 * @param text Text to display below the avatar
 * @param imageUrl URL for the avatar image
 * @param isHighlighted Whether the badge is clickable and the avatar unfiltered
 * @param backgroundColor Background color for the badge
 * @param textColor Text color for the badge
 * @param borderColor Optional border color for the avatar image
 * @param onClick Click callback for the badge
 */
@Composable
private fun BadgeContent(
    text: String,
    imageUrl: String,
    isHighlighted: Boolean,
    backgroundColor: Color,
    textColor: Color,
    borderColor: Color?,
    onClick: () -> Unit
) {
    // Fixed 76 by 96 dp keeps badges the same size whatever the name length; clicks are ignored
    // when not highlighted.
    Column(
        modifier = Modifier
            .width(76.dp)
            .height(96.dp)
            .background(backgroundColor)
            .clickable(enabled = isHighlighted) { onClick() },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ConversationImage(imageUrl, isHighlighted, borderColor = borderColor)
        d_2.I(8)
        // Single line with ellipsis, so long names cannot push the badge past its fixed height.
        Text(
            text = text,
            modifier = Modifier.padding(horizontal = 2.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = LocalAppTypography.current.label.copy(color = textColor)
        )
    }
}

/**
 * Circular avatar image framed by a border in the outline color.
 */
@Composable
public fun BorderedConversationImage(
    data: String,
    enabled: Boolean,
    size: Dp,
    placeholder: Drawable?
) {
    val borderWidth = 2.dp
    // Padding by the border width keeps the image inside the ring instead of under it.
    Box(
        modifier = Modifier
            .size(size)
            .border(borderWidth, LocalAppColors.current.outline, CircleShape)
            .padding(borderWidth)
    ) {
        val builder = ImageRequest.Builder(LocalContext.current)
            .data(data)
            .placeholder(placeholder)
            .crossfade(true)
        builder.applyImageDefaults()
        AsyncImage(
            model = builder.build(),
            contentDescription = null,
            modifier = x1_2.h(Modifier, CircleShape),
            colorFilter = if (enabled) null else DisabledColorFilter
        )
    }
}

/**
 * Avatar image clipped to [avatarShape]; drawn with a filter when not enabled.
 */
@Composable
public fun ConversationImage(
    data: String,
    enabled: Boolean,
    size: Dp = 56.dp,
    borderColor: Color? = null,
    placeholder: Drawable? = null
) {
    val surfaceColor = LocalAppColors.current.surface
    val builder = ImageRequest.Builder(LocalContext.current)
        .data(data)
        .placeholder(placeholder)
        .crossfade(true)
    builder.applyImageDefaults()
    AsyncImage(
        model = builder.build(),
        contentDescription = null,
        modifier = Modifier
            .size(size)
            .graphicsLayer {
                // Clipping in the graphics layer also clips the background and the border drawn
                // below.
                shape = avatarShape
                clip = true
            }
            .drawWithContent {
                // Surface fill shows behind transparent or still-loading images.
                drawRect(surfaceColor)
                drawContent()
                if (borderColor != null) {
                    // The border path is built from the draw size in pixels, like the stroke width,
                    // so the outline follows the whole image.
                    drawPath(hexagonPath(this.size), borderColor, style = Stroke(width = 2.dp.toPx()))
                }
            },
        colorFilter = if (enabled) null else DisabledColorFilter
    )
}

/**
 * Builds a hexagon with curved sides that fits into [size].
 */
public fun hexagonPath(size: Size): Path {
    val path = Path()
    val centerX = size.width / 2
    val centerY = size.height / 2
    // Radius uses the shorter side so the shape fits a non-square box.
    val radius = size.minDimension / 2.0f
    // Starts 5 px above the bottom edge, matching the 5 px inset of the inner points.
    val startY = size.height - 5.0f
    path.moveTo(centerX, startY)
    // Six steps of 60 degrees, one per side; i runs 1 to 6, so angles are 60 through 360.
    for (i in 1 until 7) {
        val angle = i * 60.0
        val cornerX = cos(Math.toRadians(angle)).toFloat() * radius + centerX
        val cornerY = sin(Math.toRadians(angle)).toFloat() * radius + centerY
        // Inner points sit 5 px inside the corners; for a 100 px box the radius is 50 and the
        // inner radius 45.
        val innerRadius = radius - 5.0f
        val innerX = cos(Math.toRadians(angle)).toFloat() * innerRadius + centerX
        val innerY = innerRadius * sin(Math.toRadians(angle)).toFloat() + centerY
        // Previous corner is the curve's first control point; at i = 1 it is the corner at 0
        // degrees.
        val previousAngle = angle - 60
        val previousX = cos(Math.toRadians(previousAngle)).toFloat() * radius + centerX
        val previousY = sin(Math.toRadians(previousAngle)).toFloat() * radius + centerY
        // Points are passed as (y, x), which mirrors the curve across the diagonal
        path.cubicTo(previousY, previousX, cornerY, cornerX, innerY, innerX)
    }
    // Closing joins the last inner point back to the start point.
    path.close()
    return path
}
