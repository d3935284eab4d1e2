/*
 * Holds a mode number, a changed-flags integer and three untyped captured values. On each
 * invocation with a composer it calls the one composable the mode selects. The secondary
 * constructors only reorder their arguments into the primary one. Three of them fix the mode to
 * 19, 10 or 3, which is the branch that casts those same types back. invoke casts each captured
 * value to the type its branch expects. So a mode paired with values of other types fails with
 * ClassCastException at invocation, not at construction. Every field is read-only after
 * construction.
 */
package app.compose.lambda

import app.action.ActionHandler
import app.box.BoxComposables
import app.chat.ChatAnimatedContent
import app.container.ContainerComposables
import app.content.ContentConfig
import app.conversation.ConversationMapper
import app.core.ContentHolder
import app.dispatch3.DispatchEntry
import app.dispatch3.DispatchOwner
import app.feed.FeedViewModel
import app.flow.FeedState
import app.launch.ChatLauncher
import app.layout.LayoutComposables
import app.list.ChatListHolder
import app.navigation.SessionStateHolder
import app.options.DisplayOptions
import app.paint.PaintSpec
import app.panel.PanelScope
import app.panel.PanelStyle
import app.picker.SessionPicker
import app.room.ChatRoom
import app.runtime.ChangedFlags
import app.runtime.ComposeRuntime
import app.shape.ShapeComposables
import app.shape.ShapeSpec
import app.surface.SurfaceComposables
import app.surface.SurfaceStyle
import app.text.TextComposables
import app.text.TextStyleSpec
import app.ui.compose.OpenPlayStoreAction
import app.ui.layout.ElementAlignment
import app.ui.layout.ElementModifier
import app.wallet.FeedbackHelper
import app.wallet.session.SessionEntry
import app.wallet.session.WalletSession
import app.wallet.ui.OpenWalletAction
import app.wallet.ui.WalletKind
import app.walletconnect.session.ChatSessionState
import com.google.android.gms.internal.measurement.A1_2
import com.valtatix.android.internal.common.modal.data.model.Wallet
import com.valtatix.appkit.ui.navigation.Navigator
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls one of several composables, chosen by [mode],
 * with the three captured arguments.
 */
class SwitchedComposableLambda(
    @JvmField val changed1: Int,
    @JvmField val mode: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    /**
     * Takes the values in the order third, second, first and stores each in the field of the same
     * name. The caller supplies the mode, so the caller must pick a branch whose casts fit a
     * DispatchOwner in third and a ConfigEntry in first.
     */
    constructor(third: DispatchOwner, second: Any?, first: ConfigEntry, changed1: Int, mode: Int) : this(changed1, mode, first, second, third)
    /**
     * Fixes mode 19, whose branch casts first, second and third back to WalletSession, Navigator
     * and Function0.
     */
    constructor(first: WalletSession, navigator: Navigator, third: Function0<*>, changed1: Int) : this(changed1, 19, first, navigator, third)
    /**
     * Fixes mode 10, whose branch reads first as WalletSession, second as String and third as
     * Function1.
     */
    constructor(first: WalletSession, second: String, third: Function1<*, *>, changed1: Int) : this(changed1, 10, first, second, third)
    /**
     * Fixes mode 3, whose branch reads these three values in the same order they are passed here.
     */
    constructor(first: FeedViewModel, second: FeedState, third: Function1<*, *>, changed1: Int) : this(changed1, 3, first, second, third)
    /**
     * Same fields as the primary constructor, with second taken before first. first is typed
     * ConfigEntry, which is what the branches that cast first to ConfigEntry need.
     */
    constructor(second: Any?, first: ConfigEntry, third: ContentHolder, changed1: Int, mode: Int) : this(changed1, mode, first, second, third)
    /**
     * Takes second, third, then first. The mode again comes from the caller and is not checked
     * against the argument types.
     */
    constructor(second: Any?, third: Any?, first: ConfigEntry, changed1: Int, mode: Int) : this(changed1, mode, first, second, third)

    /**
     * value must be the ComposeRuntime and value2 a Number. Either cast throws ClassCastException
     * before any branch runs.
     */
    override fun invoke(value: Any?, value2: Any?) {
        val composer = value as ComposeRuntime
        (value2 as Number).toInt()
        // Sets the lowest bit of the captured flags before they reach ChangedFlags.update. For
        // example, changed1 = 6 gives 7, and changed1 = 7 stays 7. Every branch except mode 0 uses
        // this value.
        val changed = changed1 or 1
        // Each branch passes the captured values first, then the composer and the updated flags.
        // The order of the captured values differs per branch and must match the called function's
        // parameters. Any mode outside 0 to 19, including negative values, falls to the else
        // branch.
        when (mode) {
            // Mode 0 calls a method on the captured ConfigEntry and passes second and third
            // without casts. Unlike the other branches, it updates changed1 first and sets the
            // lowest bit on the result. So with changed1 = 6, the bit is set after update instead
            // of before.
            0 -> {
                (this.first as ConfigEntry).renderWithTwo(
                    this.second,
                    this.third,
                    composer,
                    ChangedFlags.update(changed1) or 1
                )
            }
            // Mode 1 calls on the DispatchEntry held in third. It passes second uncast and first
            // cast to ConfigEntry.
            1 -> {
                (this.third as DispatchEntry).renderEntry(
                    this.second,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Mode 2 passes first last, so the ConfigEntry sits just before the composer.
            2 -> {
                LayoutComposables.optionsLayout(
                    second as Function0<*>,
                    third as DisplayOptions,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            3 -> {
                ChatAnimatedContent.feedContent(
                    first as FeedViewModel,
                    second as FeedState,
                    third as Function1<*, *>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            4 -> {
                FeedbackHelper.storeWalletRow(
                    first as WalletKind,
                    second as Wallet,
                    third as OpenPlayStoreAction,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Mode 5 passes second ahead of first, and both first and third must be ConfigEntry.
            5 -> {
                FeedbackHelper.roomSlots(
                    second as ChatRoom,
                    first as ConfigEntry,
                    third as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            6 -> {
                FeedbackHelper.openWalletRow(
                    first as Wallet,
                    second as OpenWalletAction,
                    third as ActionHandler,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            7 -> {
                FeedbackHelper.walletActionRow(
                    first as WalletKind,
                    second as Wallet,
                    third as Function0<*>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            8 -> {
                FeedbackHelper.roomWalletRow(
                    first as ChatRoom,
                    second as WalletKind,
                    third as Wallet,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Mode 9 puts second and third ahead of first, which is cast to ConfigEntry.
            9 -> {
                A1_2.r(
                    second as SessionEntry,
                    third as DispatchEntry,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            10 -> {
                ChatLauncher.sessionLauncher(
                    first as WalletSession,
                    second as String,
                    third as Function1<*, *>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            11 -> {
                SurfaceComposables.styledSurface(
                    second as SurfaceStyle,
                    third as ElementModifier,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            12 -> {
                TextComposables.styledText(
                    first as TextStyleSpec,
                    second as ElementModifier,
                    third as Function2<*, *, *>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            13 -> {
                ShapeComposables.paintedShape(
                    second as PaintSpec,
                    third as ShapeSpec,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Mode 14 reads its String from second, not from first.
            14 -> {
                ChatLauncher.titledLauncher(
                    second as String,
                    first as ConfigEntry,
                    third as ContentConfig,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            15 -> {
                ConversationMapper.messageList(
                    first as String,
                    second as String,
                    third as List<*>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            // Mode 16 calls on the ChatListHolder in third and, like mode 1, passes second without
            // a cast.
            16 -> {
                (third as ChatListHolder).itemContent(
                    this.second,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            17 -> {
                ContainerComposables.styledContainer(
                    second as ElementModifier,
                    third as PanelStyle,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            18 -> {
                BoxComposables.alignedBox(
                    second as PanelScope,
                    third as ElementAlignment,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            19 -> {
                SessionStateHolder.handleNavigation(
                    first as WalletSession,
                    second as Navigator,
                    third as Function0<*>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            else -> {
                // Reached for every mode not listed above, not only 20. An unexpected mode
                // therefore lands here, where the casts to ChatSessionState, SessionPicker and
                // ActionHandler are applied.
                A1_2.m(
                    first as ChatSessionState,
                    second as SessionPicker,
                    third as ActionHandler,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
        }
    }

}
