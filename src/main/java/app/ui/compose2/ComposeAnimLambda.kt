/*
 * Packages the arguments of one of two composable calls and replays them when the runtime invokes
 * it as a two-argument function. Each constructor fixes mode, and the fields bits and changed then
 * hold different types. With mode 0 they hold a LayoutScope and a ConfigEntry for
 * AnimatedSwitch.show; with mode 1 they hold a String and a Lambda. invoke casts them back
 * according to mode, so mode must always match the constructor used.
 */
package app.ui.compose2

import anim.AnimatedSwitch
import app.compose.lambda.ConfigEntry
import kotlin.jvm.internal.Lambda
import rowlayout.LayoutScope
import runtime.ComposeRuntime
import runtime.RuntimeUtils

class ComposeAnimLambda : Lambda<Unit>, Function2<ComposeRuntime, Int, Unit> {
    val mode: Int
    val flag: Boolean
    val bits: Any
    val changed: Any
    val payload: Int
    val content: Int

    constructor(value: String, enabled: Boolean, onToggle: () -> Unit, changedFlags: Int, isInteractive: Int) : super(2) {
        // The cast throws ClassCastException at construction if onToggle is not a Lambda instance.
        mode = 1; bits = value; flag = enabled; changed = onToggle as Lambda<*>; payload = changedFlags; content = isInteractive
    }

    constructor(ua: Boolean, value: LayoutScope, disabled: ConfigEntry, color: Int, content: Int) : super(2) {
        mode = 0; flag = ua; bits = value; changed = disabled; payload = color; this.content = content
    }

    override fun invoke(keySpace: ComposeRuntime, i: Int) {
        // The Int argument is ignored. Both branches set the lowest bit of payload before
        // RuntimeUtils.updateFlags and pass content through unchanged.
        when (mode) {
            0 -> AnimatedSwitch.show(flag, bits as LayoutScope, changed as ConfigEntry, keySpace, RuntimeUtils.updateFlags(payload or 1), content)
            else -> com.bumptech.glide.c_2.S(bits as String, flag, (changed as Lambda<*>) as () -> Unit, keySpace, RuntimeUtils.updateFlags(payload or 1), content)
        }
    }
}
