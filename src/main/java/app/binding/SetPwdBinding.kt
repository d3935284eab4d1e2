/*
 * Binds the set-password screen. inflate builds the view tree and hands it to bind. bind checks
 * three views only for presence, then looks up the password and confirm inputs, their eye icons,
 * the two tips and the submit button. A missing view at any step throws a NullPointerException
 * with its resource name.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.coorchice.library.SuperTextView

/** View binding of the set-password screen (layout 2131558481); app.clicks.SwitchingProvider builds it the same way. */
class SetPwdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val passwordEyeIcon: AppCompatImageView,
    @JvmField val confirmEyeIcon: AppCompatImageView,
    @JvmField val submitButton: SuperTextView,
    @JvmField val passwordInput: AppCompatEditText,
    @JvmField val confirmInput: AppCompatEditText,
    @JvmField val passwordEmptyTip: AppCompatTextView,
    @JvmField val confirmErrorTip: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SetPwdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SetPwdBinding {
            val root = inflater.inflate(2131558481, parent, false)
            // Inflated unattached; the add runs only for a non-null parent when attachToParent is
            // set.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): SetPwdBinding {
            find<View>(root, 2131362394)
            find<View>(root, 2131362742)
            find<View>(root, 2131362743)
            // Constructor arguments are positional: the first two lookups fill the eye icons and
            // the fourth and fifth fill the inputs. Because every lookup is generic, reordering
            // ids here still compiles and only misbinds or throws a ClassCastException at runtime.
            return SetPwdBinding(
                root as ConstraintLayout,
                find(root, 2131362059),
                find(root, 2131362060),
                find(root, 2131362077),
                find(root, 2131362280),
                find(root, 2131362281),
                find(root, 2131363106),
                find(root, 2131363107),
            )
        }
    }
}
