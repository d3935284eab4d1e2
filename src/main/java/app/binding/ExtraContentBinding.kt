package app.binding

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.garrevex.phonelive.R

/** View binding of the extra section (link, container, message) under a message. */
class ExtraContentBinding(
    @JvmField val rootView: View,
    @JvmField val container: View,
    @JvmField val message: TextView,
    @JvmField val link: View
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        /** Finds the views of an inflated ExtraContent section by their ids. */
        @JvmStatic
        fun bind(root: View): ExtraContentBinding = ExtraContentBinding(
            root,
            root.findViewById(R.id.extra_container),
            root.findViewById(R.id.extra_message),
            root.findViewById(R.id.extra_link)
        )
    }
}
