package app.voice

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the video-post card: the card root, its shadow box, the author's round avatar, the
 * title, the video length and the cover image.
 */
class ItemVoiceBinding(
    val rootLayout: View,
    val shadowLayout: View,
    val roundImage: View,
    val titleView: View,
    val durationText: View,
    val coverImage: View
) : ViewBinding {

    override fun getRoot(): View = rootLayout
}
