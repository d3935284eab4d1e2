/*
 * Restarts one of four composables. invoke ignores its second argument and runs the composable
 * that kind selects, passing the stored size, the given Composer and the stored changed flags.
 * Those flags are passed through updateChangedFlags with the lowest bit set.
 */
package app.compose

import ui.DnsLog
import kotlin.jvm.internal.Lambda
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class ContentLambda(
    private val changed: Int,
    private val size: Float,
    private val kind: Int
) : Lambda<Any?>(2), (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Both arguments are cast, so anything other than a Composer and a Number throws
        // ClassCastException.
        p1 as Composer

        (p2 as Number).toInt()

        // kind selects which composable is restarted
        when (kind) {
            0 -> {
                // Setting the lowest bit means stored flags of 6 go into updateChangedFlags as 7.
                val changed = updateChangedFlags(this.changed or 1)
                DnsLog.PrimaryContent(size, p1, changed)
            }
            1 -> {
                val changed = updateChangedFlags(this.changed or 1)
                DnsLog.SecondaryContent(size, p1, changed)
            }
            2 -> {
                val changed = updateChangedFlags(this.changed or 1)
                com.bumptech.glide.d_2.G(size, p1, changed)
            }
            else -> {
                val changed = updateChangedFlags(this.changed or 1)
                com.bumptech.glide.d_2.I(size, p1, changed)
            }
        }

        return Unit
    }

}
