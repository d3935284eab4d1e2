/*
 * Holds five untyped captured values, a changed-flags integer and a mode. On invocation it passes
 * them, with the composer, to the composable the mode selects. Only the secondary constructor
 * fixes the mode, to 3. The primary one relies on the caller to pair the mode with values of the
 * types its branch casts to; otherwise a ClassCastException is thrown when invoked.
 */
package app.compose.lambda

import app.container.ContainerColors
import app.content.ContentConfig
import app.conversation.ConversationMapper
import app.panels.PanelHolder
import app.panelstate.PanelState
import app.runtime.ChangedFlags
import app.runtime.ComposeRuntime
import app.surface.SurfaceComposables
import app.surface.SurfaceState
import app.surface.SurfaceStyle
import app.ui.compose.OpenPlayStoreAction
import app.ui.layout.ElementModifier
import app.wallet.FeedbackHelper
import app.wallet.ui.OpenWalletAction
import app.wallet.ui.WalletKind
import com.valtatix.android.internal.common.modal.data.model.Wallet
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls one of several composables, chosen by [mode],
 * with the five captured arguments.
 */
class SwitchedComposableLambdaSmall(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val fifth: Any?,
    @JvmField val changed1: Int,
    @JvmField val mode: Int
): Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Stores the ConfigEntry in first even though it is the last value argument. Mode 3 is handled
     * by the else branch, which also passes first last.
     */
    constructor(second: PanelHolder, third: PanelState, fourth: String, fifth: ContentConfig, first: ConfigEntry, changed1: Int)
            : this(first, second, third, fourth, fifth, changed1, 3)

    override fun invoke(value: Any?, value2: Any?) {
        val composer = value as ComposeRuntime
        (value2 as Number).toInt()
        // The lowest bit is set first, then the flags are updated, so changed1 = 8 is passed on as
        // 9. Mode 0 alone sets the bit on the updated value instead.
        val changed = changed1 or 1
        when (mode) {
            0 -> {
                (this.first as ConfigEntry).renderWithFour(second, third, fourth, fifth, composer, ChangedFlags.update(changed1) or 1)
            }
            1 -> {
                FeedbackHelper.walletDetailsRow(
                    first as Wallet,
                    second as WalletKind,
                    third as OpenWalletAction,
                    fourth as Function0<*>,
                    fifth as OpenPlayStoreAction,
                    composer,
                    ChangedFlags.update(changed)
                )

            }
            2 -> {
                SurfaceComposables.styledStateSurface(
                    first as SurfaceState,
                    second as Function0<*>,
                    third as ElementModifier,
                    fourth as SurfaceStyle,
                    fifth as ContainerColors,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            else -> {
                // Any mode other than 0, 1 or 2 reaches here.
                ConversationMapper.panelWithTitle(
                    second as PanelHolder,
                    third as PanelState,
                    fourth as String,
                    fifth as ContentConfig,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
        }
    }
}
