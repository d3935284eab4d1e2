/*
 * Restarts one of several argument-less composables chosen by kind, passing value with its lowest
 * bit set as the changed flags, and returns Unit for those kinds. Any other kind treats value as a
 * text action code instead. It returns the matching platform string, read from the current
 * context's resources inside a replace group.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalComposeApi::class)

package app.wallet.compose

import android.content.res.Resources
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.common.CommonViews
import app.dns.DnsLog
import app.help.HelpScreens
import app.widgets.GroupChatLauncher
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.A1_2

/**
 * Restart block for argument-less composables, selected by [kind]. The default kind instead
 * returns the label of a text toolbar action (1 cut, 2 copy, 3 paste, 4 select all) for [value].
 */
class ResourceLambda(
    val value: Int,
    val kind: Int,
) : Function2<Composer, Int, Any?> {

    /**
     * No branch reads p1; the flags come from value instead.
     */
    override fun invoke(p0: Composer, p1: Int): Any? {
        return when (kind) {
            0 -> { DnsLog.header(updateChangedFlags(value or 1), p0); Unit }
            1 -> { HelpScreens.header(updateChangedFlags(value or 1), p0); Unit }
            2 -> { CommonViews.placeholder(updateChangedFlags(value or 1), p0); Unit }
            3 -> { c_2.N(updateChangedFlags(value or 1), p0); Unit }
            4 -> { DnsLog.footer(updateChangedFlags(value or 1), p0); Unit }
            5 -> { GroupChatLauncher.spacer(updateChangedFlags(value or 1), p0); Unit }
            6 -> { A1_2.p(updateChangedFlags(value or 1), p0); Unit }
            else -> {
                p0.startReplaceGroup(-1451087197)
                val value = value
                // Code 0 and any code outside 1 to 4 throw NullPointerException, so only 1 to 4
                // yield a label. For example, value 2 returns the platform copy string.
                val string: String = if (value == 0) {
                    throw NullPointerException()
                } else {
                    p0.consume(LocalConfiguration)
                    val context2 = p0.consume(LocalContext)
                    val resources: Resources = context2.resources
                    when (value) {
                        1 -> resources.getString(android.R.string.cut)
                        2 -> resources.getString(android.R.string.copy)
                        3 -> resources.getString(android.R.string.paste)
                        4 -> resources.getString(android.R.string.selectAll)
                        else -> throw NullPointerException()
                    }
                }
                p0.endReplaceGroup()
                string
            }
        }
    }
}
