/*
 * Holds the row's views as passed in by the caller, with no lookups of its own; @JvmField makes
 * each, rootView too, a plain field for Java callers.
 */
package databinding

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import com.makeramen.roundedimageview.RoundedImageView

/** View binding of the image message row that ImageChatViewHolder shows. */
class ImageChatBinding(
    @JvmField val rootView: View,
    @JvmField val avatarImage: RoundedImageView,
    @JvmField val nameText: AppCompatTextView,
    @JvmField val timeLayout: View,
    @JvmField val statusView: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
