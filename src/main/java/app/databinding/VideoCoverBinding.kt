package app.databinding

import android.view.View
import android.widget.ImageView
import androidx.viewbinding.ViewBinding

/** View binding of a video cover cell: its root and the cover picture. */
class VideoCoverBinding(private val rootView: View, @JvmField val coverImage: ImageView) : ViewBinding {
    override fun getRoot(): View = rootView
}
