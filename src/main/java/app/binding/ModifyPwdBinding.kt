/*
 * Binds the change-password screen. inflate builds the view tree, and bind looks up the three
 * password fields, their show/hide buttons and tips, plus the back and submit buttons. bind first
 * checks four more views only for presence. Any failed lookup throws a NullPointerException
 * carrying the resource name.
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

/** View binding of the change-password screen (layout 2131558466); app.clicks.SwitchingProvider builds it the same way. */
class ModifyPwdBinding(
    private val rootView: ConstraintLayout,
    @JvmField val confirmPwdEyeBtn: AppCompatImageView,
    @JvmField val newPwdEyeBtn: AppCompatImageView,
    @JvmField val oldPwdEyeBtn: AppCompatImageView,
    @JvmField val backBtn: AppCompatTextView,
    @JvmField val submitBtn: SuperTextView,
    @JvmField val confirmPwdEdit: AppCompatEditText,
    @JvmField val newPwdEdit: AppCompatEditText,
    @JvmField val oldPwdEdit: AppCompatEditText,
    @JvmField val container: ConstraintLayout,
    @JvmField val confirmPwdTip: AppCompatTextView,
    @JvmField val newPwdTip: AppCompatTextView,
    @JvmField val oldPwdTip: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModifyPwdBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModifyPwdBinding {
            // attachToRoot is false, so the parent only lends layout params. The manual add
            // follows only when attachToParent is set and the parent is non-null.
            val root = inflater.inflate(2131558466, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The cast to T takes effect where the result is used, so a view of the wrong class fails
         * with a ClassCastException when the constructor argument receives it.
         */
        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): ModifyPwdBinding {
            find<View>(root, 2131362394)
            find<View>(root, 2131362723)
            find<View>(root, 2131363167)
            find<View>(root, 2131363168)
            // Lookups run in constructor parameter order, so the first missing view in that order
            // is the one reported. The root is passed a second time as container.
            return ModifyPwdBinding(
                root as ConstraintLayout,
                find(root, 2131362057),
                find(root, 2131362059),
                find(root, 2131362060),
                find(root, 2131361992),
                find(root, 2131362101),
                find(root, 2131362277),
                find(root, 2131362280),
                find(root, 2131362281),
                root,
                find(root, 2131363101),
                find(root, 2131363106),
                find(root, 2131363107),
            )
        }
    }
}
