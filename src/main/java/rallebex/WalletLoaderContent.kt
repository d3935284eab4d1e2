/*
 * Composable content for a card: a column, centred on both axes, that holds an image above a
 * caption. Its modifier is built by helper calls given 76 dp and 96 dp, and the background is
 * applied after them. Colours and the caption style come from AppTheme, so the card follows the
 * current theme.
 */
package rallebex

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.c_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import com.google.android.gms.internal.measurement.x1_2
import theme.AppTheme

internal val WalletLoaderContent: @Composable () -> Unit = {
    Column(
        modifier = c_2.c(c_2.i(Modifier, 76.dp), 96.dp)
            .background(AppTheme.colors.cardBackground, RectangleShape),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The border uses the same 16 dp rounded shape as the call that wraps the modifier, so
        // both share matching corners.
        Image(
            painter = painterResource(2131231615),
            contentDescription = "Wallet loader",
            modifier = x1_2.h(c_2.f(Modifier, 54.dp), RoundedCornerShape(16.dp))
                .border(1.dp, AppTheme.colors.cardBorder, RoundedCornerShape(16.dp))
        )
        d_2.I(8)
        // The caption stays on one line and ends in an ellipsis when too long; 2 dp horizontal
        // padding keeps it off the column's edges.
        Text(
            text = "",
            modifier = Modifier.padding(horizontal = 2.dp),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.caption
        )
    }
}
