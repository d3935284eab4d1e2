/*
 * Holds the views of a received voice message row, including the nested quote binding, as fields
 * fixed at construction. It has no inflate or bind of its own, so whoever builds it must supply
 * every view.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.quote.QuoteBinding

/** View binding of the received voice message row. */
class VoiceMessageBinding(
    @JvmField val rootView: View,
    @JvmField val avatarImage: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val selectView: View,
    @JvmField val quoteInclude: QuoteBinding,
    @JvmField val durationText: TextView,
    @JvmField val voiceIcon: ImageView,
    @JvmField val unreadDot: View,
    @JvmField val playingView: View,
    @JvmField val idleView: View,
    @JvmField val voiceBubble: View,
    @JvmField val voiceText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView
}
