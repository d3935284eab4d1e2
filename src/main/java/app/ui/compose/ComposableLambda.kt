/*
 * Runs one of two composable bodies picked by mode. Each receives a Boolean, which is cast but
 * never read, a Composer and a flags number. The companion holds the two shared instances, mode 1
 * as animated and mode 0 as nonAnimated.
 */
package app.ui.compose

import kotlin.jvm.functions.Function3
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer

/**
 * Composable content lambdas sharing one class; [mode] selects which body runs.
 */
class ComposableLambda(arity: Int, @JvmField val mode: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                p1 as Boolean
                val composer = p2 as Composer
                // The group is skipped only when the flags masked with 0x51 equal 16 and the
                // composer reports skipping; otherwise the content call runs.
                if (((p3 as Number).toInt() and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    a7.a_2.a(0L, composer, 0)
                }
                return Unit
            }
            else -> {
                p1 as Boolean
                val composer = p2 as Composer
                if (((p3 as Number).toInt() and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Mode 1 differs from mode 0 only in calling i instead of a, with an extra
                    // float and trailing 3.
                    a7.a_2.i(0L, 0.0f, composer, 0, 3)
                }
                return Unit
            }
        }
    }

    companion object {
        @JvmField
        val animated = ComposableLambda(3, 1)

        @JvmField
        val nonAnimated = ComposableLambda(3, 0)
    }
}
