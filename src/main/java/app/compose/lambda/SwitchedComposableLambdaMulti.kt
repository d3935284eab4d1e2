/*
 * Keeps a mode, six untyped captured values and a changed-flags integer. On invocation it passes
 * the six values, the composer and the flags to one of four composables. Each of the four
 * constructors fixes mode to 0, 1, 2 or 3, and the fields are never reassigned, so mode stays in
 * that range. Mode 3 is served by the else branch. For modes 1 to 3, the constructor parameter
 * types already match the casts in invoke.
 */
package app.compose.lambda

import androidx.compose.animation.a_2
import app.chatpanel.ChatPanelConfig
import app.chatpanel.ChatPanelState
import app.layout.LayoutComposables
import app.panelview.ChatPanelComposables
import app.runtime.ChangedFlags
import app.runtime.ComposeRuntime
import app.transition.EnterSpec
import app.transition.ExitSpec
import app.ui.layout.ElementAlignment
import app.ui.layout.ElementModifier
import app.visibility.VisibilityState
import app.walletconnect.session.ChatSessionState
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that calls one of several composables, chosen by [mode],
 * with the six captured arguments.
 */
class SwitchedComposableLambdaMulti : Lambda<Unit>, Function2<Any?, Any?, Unit> {

    /**
     * Set only by the constructors: 0 for the untyped form, 1 and 2 for the two VisibilityState
     * forms, and 3 for the ChatPanelState form.
     */
    @JvmField val mode: Int
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    @JvmField val fifth: Any?
    @JvmField val sixth: Any?
    @JvmField val changed1: Int

    constructor(first: ConfigEntry, second: Any?, third: Any?, fourth: Any?, fifth: Any?, sixth: Any?, changed1: Int)
            : super(2) {
        this.mode = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed1 = changed1
    }

    /**
     * Takes the ConfigEntry as its last value parameter and stores it in first. The mode 1 branch
     * likewise passes first last, right before the composer.
     */
    constructor(second: VisibilityState, third: ElementModifier, fourth: Function1<*, *>, fifth: ElementAlignment, sixth: Function1<*, *>, first: ConfigEntry, changed1: Int)
            : super(2) {
        this.mode = 1
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.first = first
        this.changed1 = changed1
    }

    /**
     * Same shape as the previous constructor, but with a Function1 in third and enter and exit
     * specs in fifth and sixth, as the mode 2 branch expects.
     */
    constructor(second: VisibilityState, third: Function1<*, *>, fourth: ElementModifier, fifth: EnterSpec, sixth: ExitSpec, first: ConfigEntry, changed1: Int)
            : super(2) {
        this.mode = 2
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.first = first
        this.changed1 = changed1
    }

    constructor(first: ChatPanelState, second: ChatSessionState, third: ChatPanelConfig, fourth: Function1<*, *>, fifth: Function0<*>, sixth: Function0<*>, changed1: Int)
            : super(2) {
        this.mode = 3
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.fifth = fifth
        this.sixth = sixth
        this.changed1 = changed1
    }

    /**
     * Casts value to ComposeRuntime and value2 to Number, throwing ClassCastException on other
     * types.
     */
    override fun invoke(value: Any?, value2: Any?) {
        val composer = value as ComposeRuntime
        (value2 as Number).toInt()
        // The lowest bit is set before ChangedFlags.update, so changed1 = 4 becomes 5.
        val changed = changed1 or 1
        when (mode) {
            // Mode 0 forwards the other five values without casts and sets the lowest bit after
            // update, not before.
            0 -> {
                (first as ConfigEntry).renderWithFive(
                    second,
                    third,
                    fourth,
                    fifth,
                    sixth,
                    composer,
                    ChangedFlags.update(changed1) or 1
                )
            }
            1 -> {
                LayoutComposables.stateLayout(
                    second as VisibilityState,
                    third as ElementModifier,
                    fourth as Function1<*, *>,
                    fifth as ElementAlignment,
                    sixth as Function1<*, *>,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            2 -> {
                a_2.d(
                    second as VisibilityState,
                    third as Function1<*, *>,
                    fourth as ElementModifier,
                    fifth as EnterSpec,
                    sixth as ExitSpec,
                    first as ConfigEntry,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
            else -> {
                ChatPanelComposables.chatPanel(
                    first as ChatPanelState,
                    second as ChatSessionState,
                    third as ChatPanelConfig,
                    fourth as Function1<*, *>,
                    fifth as Function0<*>,
                    sixth as Function0<*>,
                    composer,
                    ChangedFlags.update(changed)
                )
            }
        }
    }
}
