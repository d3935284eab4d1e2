package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obrolix.common.custom.CircleProgress

/** View binding of the sent voice message row. */
class VoiceSendBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val nameText: TextView,
    @JvmField val timeLayout: View,
    @JvmField val sendProgress: CircleProgress,
    @JvmField val failIcon: View,
    @JvmField val durationText: TextView,
    @JvmField val voiceIcon: ImageView,
    @JvmField val playingIndicator: View,
    @JvmField val voiceBubble: View,
    @JvmField val voiceText: TextView
) : ViewBinding {
    override fun getRoot(): View = rootView

    /** The playing indicator, under the name the playback handlers use. */
    val playingView: View
        get() = playingIndicator
}
