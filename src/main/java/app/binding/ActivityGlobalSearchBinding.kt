/*
 * Wraps an inflated global search layout so callers get its root, the search field and the cancel
 * button as typed fields. inflate creates the view tree and hands it to bind. bind first checks
 * that two further views exist, then looks up the two views it keeps. Any missing view stops
 * binding with a NullPointerException.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.emoji2.widget.EmojiEditText
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.lihang.ShadowLayout

/** View binding of the global search screen (layout 2131558452); app.clicks.SwitchingProvider builds it the same way. */
class ActivityGlobalSearchBinding(
    private val rootView: ConstraintLayout,
    @JvmField val searchEt: EmojiEditText,
    @JvmField val cancel: ShadowLayout,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** The search field under the name the search button's handler reads. */
    val etSearch: EmojiEditText get() = searchEt

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityGlobalSearchBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ActivityGlobalSearchBinding {
            // Inflating with attachToRoot false lets the parent supply layout params. The view is
            // added only when attachToParent asks, and a null parent skips the add.
            val root = inflater.inflate(2131558452, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): ActivityGlobalSearchBinding {
            find<View>(root, 2131362394)
            find<View>(root, 2131362471)
            return ActivityGlobalSearchBinding(
                root as ConstraintLayout,
                find(root, 2131362306),
                find(root, 2131362826),
            )
        }
    }
}
