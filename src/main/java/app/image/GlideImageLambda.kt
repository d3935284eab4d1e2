/*
 * A Compose content lambda that renders name and content through one of three c_2 functions chosen
 * by mode: 0 calls Q, 1 calls R, and any other value calls L.
 */
package app.image

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.wallet.ui.OpenWalletAction
import com.bumptech.glide.c_2

internal class GlideImageLambda(
  private val name: String,
  private val content: OpenWalletAction,
  private val flags: Int,
  private val mode: Int
) : Function2<Composer, Int, Unit> {
  override fun invoke(runtime: Composer, index: Int) {
    when (mode) {
      0 -> {
        // Each branch sets the lowest bit of the stored flags before passing them through
        // updateChangedFlags; the index the caller passes is not read.
        val state = updateChangedFlags(flags or 1)
        c_2.Q(name, content, runtime, state)
      }

      1 -> {
        val state = updateChangedFlags(flags or 1)
        c_2.R(name, content, runtime, state)
      }

      else -> {
        val state = updateChangedFlags(flags or 1)
        c_2.L(name, content, runtime, state)
      }
    }
  }
}
