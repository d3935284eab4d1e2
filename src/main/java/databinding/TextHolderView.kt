package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of the sent text message row. */
class TextHolderView(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val timeLayout: View,
    @JvmField val rootLayout: View,
    @JvmField val bubbleView: View,
    @JvmField val failIcon: View,
    @JvmField val messageText: TextView,
    @JvmField val translatedText: TextView,
    @JvmField val translateDivider: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** [bubbleView] under the name the text-row layout task uses. */
    val bubble: View get() = bubbleView
}
