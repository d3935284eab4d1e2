/*
 * Binds the bound-wallet screen to typed fields. inflate creates the view tree and hands it to
 * bind, which confirms one further view exists and then looks up the back, modify and address
 * views. A missing view stops binding with a NullPointerException naming its resource.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.coorchice.library.SuperTextView

/** View binding of the bound-wallet screen (layout 2131558465); app.clicks.SwitchingProvider builds it the same way. */
class ModifyBindWalletBinding(
    private val rootView: ConstraintLayout,
    @JvmField val backButton: SuperTextView,
    @JvmField val modifyButton: SuperTextView,
    @JvmField val walletAddressText: SuperTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ModifyBindWalletBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): ModifyBindWalletBinding {
            val root = inflater.inflate(2131558465, parent, false)
            // With a null parent the add is skipped even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The result is cast to whatever type the receiving constructor parameter declares.
         */
        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): ModifyBindWalletBinding {
            // Checked only for presence; the found view is not kept.
            find<View>(root, 2131362394)
            return ModifyBindWalletBinding(
                root as ConstraintLayout,
                find(root, 2131361960),
                find(root, 2131362050),
                find(root, 2131363201),
            )
        }
    }
}
