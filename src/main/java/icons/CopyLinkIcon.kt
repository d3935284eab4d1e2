/*
 * Builds the link glyph once, as a file-level ImageVector, and draws it through one composable at
 * a fixed 16 dp. Every call shares that vector, and only the tint changes between calls.
 */
package icons

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

/** Material's chain-link glyph. */
private val linkVector: ImageVector = materialIcon(name = "Filled.Link") {
    // The path sits in the 24-unit icon viewport and holds three closed subpaths: the left half of
    // the link, the middle bar and the right half.
    materialPath {
        moveTo(3.9f, 12.0f)
        curveToRelative(0.0f, -1.71f, 1.39f, -3.1f, 3.1f, -3.1f)
        horizontalLineToRelative(4.0f)
        verticalLineTo(7.0f)
        horizontalLineTo(7.0f)
        curveToRelative(-2.76f, 0.0f, -5.0f, 2.24f, -5.0f, 5.0f)
        reflectiveCurveToRelative(2.24f, 5.0f, 5.0f, 5.0f)
        horizontalLineToRelative(4.0f)
        verticalLineToRelative(-1.9f)
        horizontalLineTo(7.0f)
        curveToRelative(-1.71f, 0.0f, -3.1f, -1.39f, -3.1f, -3.1f)
        close()
        // The bar starts at (8, 13) and runs 8 right and 2 up, so it fills x 8 to 16 and y 11 to
        // 13. It overlaps the left half, which reaches x 11, and the right half, which starts at x
        // 13.
        moveTo(8.0f, 13.0f)
        horizontalLineToRelative(8.0f)
        verticalLineToRelative(-2.0f)
        horizontalLineTo(8.0f)
        verticalLineToRelative(2.0f)
        close()
        moveTo(17.0f, 7.0f)
        horizontalLineToRelative(-4.0f)
        verticalLineToRelative(1.9f)
        horizontalLineToRelative(4.0f)
        curveToRelative(1.71f, 0.0f, 3.1f, 1.39f, 3.1f, 3.1f)
        reflectiveCurveToRelative(-1.39f, 3.1f, -3.1f, 3.1f)
        horizontalLineToRelative(-4.0f)
        verticalLineTo(17.0f)
        horizontalLineToRelative(4.0f)
        curveToRelative(2.76f, 0.0f, 5.0f, -2.24f, 5.0f, -5.0f)
        reflectiveCurveToRelative(-2.24f, -5.0f, -5.0f, -5.0f)
        close()
    }
}

/** The copy-link icon, 16 dp, tinted with [tint]. */
@Composable
fun copyLinkIcon(tint: Color) {
    // A null contentDescription gives accessibility services no label for the icon, so the control
    // around it has to carry one.
    Icon(linkVector, contentDescription = null, modifier = Modifier.size(16.dp), tint = tint)
}
