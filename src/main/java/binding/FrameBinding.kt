package binding

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/** Binding of a row that is one FrameLayout (app.conversation2.FrameViewHolder). */
class FrameBinding(@JvmField val root: FrameLayout) : ViewBinding {
    override fun getRoot(): FrameLayout = root
}
