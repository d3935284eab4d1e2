package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.obrolix.common.custom.CircleProgress

/**
 * Binding of the voice-post card: the spinning disc with the author's avatar, a small avatar, the
 * author's name, the play icon, the remaining length and the download progress ring.
 */
class ChooseGroupVideoBinding(
    val rootView: View,
    val shadowLayout: View,
    val avatarView: ImageView,
    val nameView: TextView,
    val rotateAvatar: ImageView,
    val smallAvatar: ImageView,
    val playIcon: ImageView,
    val durationText: TextView,
    val progressView: CircleProgress
) : ViewBinding {

    override fun getRoot(): View = rootView

    /** [durationText] under the name the play tap reads (its tag holds the running countdown). */
    val voiceStatusView: TextView get() = durationText

    /** [rootView] under the name the play tap takes the context from. */
    val rootLayout: View get() = rootView

    /** [durationText] as the countdown (VoiceCountdownTimer) reads it, a field. */
    @JvmField val tvDuration: TextView = durationText
}
