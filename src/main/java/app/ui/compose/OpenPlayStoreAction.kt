package app.ui.compose

import com.valtatix.android.internal.common.modal.data.model.Wallet
import textinput.Z_2
import kotlin.jvm.internal.Lambda

/**
 * Hands the wallet's Play Store link to the opener; both modes run the same body.
 */
class OpenPlayStoreAction(
    @JvmField val context: Z_2,
    @JvmField val wallet: Wallet,
    @JvmField val mode: Int
) : Lambda<Unit>(0), () -> Unit {
    /**
     * Both branches read wallet.playStore at call time rather than at construction, so the link in
     * use is whatever the wallet holds when the action fires.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val playStore = wallet.playStore
                a7.a_2.R(context, playStore)
            }
            else -> {
                val playStore = wallet.playStore
                a7.a_2.R(context, playStore)
            }
        }
    }
}
