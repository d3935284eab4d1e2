package app.common

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the image-post and text-post cards: the card root, its shadow box, the author's
 * round avatar, the title, and the content view (the cover image, or the text of a text post).
 */
class ContentBinding(
    val rootLayout: View,
    val shadowLayout: View,
    val roundImage: View,
    val titleView: View,
    val contentView: View
) : ViewBinding {

    override fun getRoot(): View = rootLayout
}
