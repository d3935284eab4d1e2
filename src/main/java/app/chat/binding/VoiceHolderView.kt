/*
 * Holds the views of a text message row, including a divider and a second text for a translation;
 * getRoot returns rootView.
 */
package app.chat.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of the received text message row. */
class VoiceHolderView(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val timeText: TextView,
    @JvmField val statusIndicator: View,
    @JvmField val header: ViewBinding,
    @JvmField val bubble: View,
    @JvmField val messageText: TextView,
    @JvmField val translationDivider: View,
    @JvmField val translationText: TextView
) : ViewBinding {
    /**
     * Returns the stored root unchanged; no views are looked up here.
     */
    override fun getRoot(): View = rootView
}
