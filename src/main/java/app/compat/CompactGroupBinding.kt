package app.compat

import android.view.View
import androidx.viewbinding.ViewBinding

/** View binding of the sent group invitation message row. */
class CompactGroupBinding(
    @JvmField val rootView: View,
    @JvmField val avatar: View,
    @JvmField val name: View,
    @JvmField val content: View,
    @JvmField val card: View,
    @JvmField val header: View,
    @JvmField val title: View,
    @JvmField val description: View
) : ViewBinding {
    override fun getRoot(): View = rootView
}
