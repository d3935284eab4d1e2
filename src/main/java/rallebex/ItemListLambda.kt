/*
 * Lazy-list item block that ignores its index, so every item passes the same 16 dp shape, 4 dp
 * padding and ItemPlaceholder to the same call.
 */
package rallebex

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.internal.measurement.x1_2

internal val ItemListLambda: @Composable LazyItemScope.(Int) -> Unit = { _ ->
    x1_2.d(RoundedCornerShape(16.dp), Modifier.padding(4.dp), ItemPlaceholder)
}
