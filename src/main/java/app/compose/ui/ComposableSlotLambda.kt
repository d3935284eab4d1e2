/*
 * Provides a shared three-argument slot body that renders GroupChatLauncher with fixed arguments
 * and ignores its Boolean parameter.
 */
package app.compose.ui

import kotlin.jvm.internal.Lambda
import launcher.GroupChatLauncher
import runtime.ComposeRuntime

internal class ComposableSlotLambda(arity: Int) : Lambda<Unit>(arity), Function3<Boolean, ComposeRuntime, Int, Unit> {

    override operator fun invoke(flag: Boolean, composer: ComposeRuntime, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 81) == 16) {
            if (composer.isSkipping()) {
                composer.skipToGroupEnd()
                return
            }
        }
        GroupChatLauncher.render(0L, composer, 0)
        return
    }

    companion object {
        /**
         * A single shared instance is created with arity 3, matching Function3.
         */
        @JvmField
        val instance = ComposableSlotLambda(3)
    }
}
