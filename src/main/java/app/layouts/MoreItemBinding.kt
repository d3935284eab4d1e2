package app.layouts

import android.view.View
import androidx.viewbinding.ViewBinding

/**
 * Binding of the "more" card that ends a row of post cards; [layout] is its whole clickable frame.
 */
class MoreItemBinding(val layout: View) : ViewBinding {

    override fun getRoot(): View = layout
}
