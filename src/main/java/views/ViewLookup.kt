package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Finds a view by id below a root, as view bindings do when they bind an inflated layout.
 */
object ViewLookup {

    @JvmStatic
    fun findChild(root: View, id: Int): View? = ViewBindings.findChildViewById(root, id)
}
