package app.ui.button

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.bumptech.glide.d_2
import icons.copyLinkIcon

/** StyledButton content: link icon followed by the "Copy link" label. */
internal val CopyLinkButton: @Composable RowScope.(ButtonData) -> Unit = { buttonData ->
    copyLinkIcon(buttonData.contentColor)
    d_2.G(4.dp)
    Text("Copy link", style = buttonData.textStyle)
}
