package divider

import androidx.compose.foundation.layout.height
import androidx.compose.material3.VerticalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A thin upright line in [color], sized to sit in a row beside text. */
@Composable
fun DividerLine(color: Color) {
    VerticalDivider(modifier = Modifier.height(16.dp), thickness = 1.dp, color = color)
}
