/*
 * Keeps four untyped captured values, a changed-flags integer and a mode. On each invocation it
 * calls the composable the mode selects with those values, the composer and updated flags. The
 * field named fourth comes first in the primary constructor, while the secondary constructor takes
 * it last and reorders. The position each value takes in the call differs per branch, and each
 * branch casts values to its own types. So the mode must match what was captured, or a
 * ClassCastException follows at invocation.
 */
package app.compose.lambda

import app.chat.ChatAnimatedContent
import app.chatlist.ChatListComposables
import app.container.ContainerColors
import app.content.ContentConfig
import app.content.ContentMessage
import app.conversation.ConversationMapper
import app.flow.FlowSource
import app.list.ChatListState
import app.range.RangeSpec
import app.runtime.ChangedFlags
import app.runtime.ComposeRuntime
import app.session.ChatSessionStateHolder
import app.surface.SurfaceComposables
import app.surface.SurfaceState
import app.theme.ThemeHelper
import app.ui.layout.ElementModifier
import app.wallet.FeedbackHelper
import app.wallet.events.WalletEventHolder
import app.wallet.events.WalletEventSource
import app.wallet.session.WalletSession
import app.wallet.ui.OpenWalletAction
import app.wallet.ui.WalletKind
import app.walletconnect.session.ChatSessionState
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.appkit.ui.AppKitTheme
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls one of several composables, chosen by [mode],
 * with the four captured arguments.
 */
class SwitchedComposableLambdaWide(
    @JvmField val fourth: Any?,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed1: Int,
    @JvmField val mode: Int
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Accepts the ConfigEntry last and stores it in fourth, for branches 0, 4 and 6, which cast
     * fourth to ConfigEntry. The mode is not checked.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: ConfigEntry, changed1: Int, mode: Int) : this(fourth, first, second, third, changed1, mode)

    /**
     * value must be a ComposeRuntime and value2 a Number, or the casts throw.
     */
    override fun invoke(value: Any?, value2: Any?) {
        val composer = value as ComposeRuntime
        (value2 as Number).toInt()
        // changed1 = 2 gives 3 here; an odd value is unchanged.
        val changed = changed1 or 1
        when (mode) {
            // Mode 0 calls on the ConfigEntry in fourth and passes the rest uncast. It sets the
            // lowest bit after ChangedFlags.update instead of before.
            0 -> {
                (this.fourth as ConfigEntry).renderWithThree(
                    first,
                    this.second,
                    this.third,
                    composer,
                    ChangedFlags.update(changed1) or 1
                )
            }
            // Mode 1 expects a List in fourth and passes it as the first argument.
            1 -> {
                ChatListComposables.sessionFeed(
                    fourth as List<*>,
                    first as ChatSessionState,
                    second as FlowSource,
                    third as ChatSessionStateHolder,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            2 -> {
                FeedbackHelper.walletKindRow(
                    fourth as WalletKind,
                    first as Wallet,
                    second as Function0<*>,
                    third as OpenWalletAction,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            3 -> {
                SurfaceComposables.stateSurface(
                    fourth as SurfaceState,
                    first as Function0<*>,
                    second as ElementModifier,
                    third as ContainerColors,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Modes 4 and 6 move fourth to the last value argument, right before the composer.
            4 -> {
                FeedbackHelper.colorsPanel(
                    first as ContentMessage,
                    second as AppKitTheme.Colors,
                    third as AppKitTheme.Colors,
                    fourth as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            5 -> {
                ThemeHelper.themedList(
                    fourth as RangeSpec,
                    first as ElementModifier,
                    second as ChatListState,
                    third as Function2<*, *, *>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            6 -> {
                ConversationMapper.sessionPanel(
                    first as WalletSession,
                    second as ElementModifier,
                    third as ContentConfig,
                    fourth as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            else -> {
                // Every mode other than 0 to 6 lands here, with fourth again cast to List.
                ChatAnimatedContent.walletEventContent(
                    fourth as List<*>,
                    first as ChatSessionState,
                    second as WalletEventHolder,
                    third as WalletEventSource,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
        }
    }

}
