/*
 * Holds the views of a sent location message row, each passed in by whoever builds the row;
 * getRoot returns rootView as the row's view.
 */
package app.chat.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBinding

/** View binding of the sent location message row. */
class CompactLocationMsgBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val timeText: TextView,
    @JvmField val statusIndicator: View,
    @JvmField val titleText: TextView,
    @JvmField val detailsText: TextView,
    @JvmField val mapImage: AppCompatImageView,
    @JvmField val card: View
) : ViewBinding {
    /**
     * Nothing is inflated here; the root is returned exactly as it was passed in.
     */
    override fun getRoot(): View = rootView
}
