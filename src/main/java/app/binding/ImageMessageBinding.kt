/*
 * Plain holder for an image post message row, including the send status and resend views. The
 * caller that inflates the row supplies every view.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** View binding of a shared image post message row. */
class ImageMessageBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: ImageView,
    @JvmField val avatarImage: ImageView,
    @JvmField val userName: TextView,
    @JvmField val title: TextView,
    @JvmField val content: View,
    @JvmField val time: TextView,
    @JvmField val timeContainer: View,
    @JvmField val image: ImageView,
    @JvmField val statusView: View,
    @JvmField val resendButton: View
) : ViewBinding {
    /**
     * Returns the root passed at construction.
     */
    override fun getRoot(): View = rootView
}
