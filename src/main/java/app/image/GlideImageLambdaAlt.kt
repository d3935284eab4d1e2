/*
 * A Compose content lambda that draws name and content through c_2.R when mode is 0 and c_2.Q
 * otherwise, unless the group can be skipped.
 */
package app.image

import androidx.compose.runtime.Composer
import app.wallet.ui.OpenWalletAction
import com.bumptech.glide.c_2

internal class GlideImageLambdaAlt(
  private val name: String,
  private val content: OpenWalletAction,
  private val mode: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(runtime: Composer, index: Int) {
    when (mode) {
      0 -> {
        // Only bits 0, 1 and 3 of index count. For index 2, 2 and 11 gives 2 and 2 xor 2 gives 0,
        // so a skipping composer jumps to the group end. For index 3 the result is 1, so the
        // content is drawn with flags 0.
        if (((index and 11) xor 2) == 0 && runtime.skipping) {
          runtime.skipToGroupEnd()
        } else {
          c_2.R(name, content, runtime, 0)
        }
      }

      else -> {
        if (((index and 11) xor 2) == 0 && runtime.skipping) {
          runtime.skipToGroupEnd()
        } else {
          c_2.Q(name, content, runtime, 0)
        }
      }
    }
  }
}
