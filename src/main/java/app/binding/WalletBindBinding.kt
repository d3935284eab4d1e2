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

/** View binding of the wallet bind-by-email screen (layout 2131558494); app.clicks.SwitchingProvider builds it the same way. */
class WalletBindBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val loginUsernameBtn: AppCompatTextView,
    @JvmField val btnLogin: SuperTextView,
    @JvmField val code: AppCompatEditText,
    @JvmField val email: AppCompatEditText,
    @JvmField val tvCodeTip: AppCompatTextView,
    @JvmField val tvEmailTip: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** [email] under the name the send-code click handler reads. */
    val etEmail: AppCompatEditText get() = email

    /** The send-code button (id 2131362041) the login callback counts down on. */
    val getCodeButton: AppCompatTextView get() = rootView.findViewById(2131362041)

    /** [getCodeButton] under the name the send-code countdown uses. */
    val codeButton: AppCompatTextView get() = getCodeButton

    /** The icon that clears the typed email, shown while the field has text. */
    val clearButton: View get() = rootView.findViewById(com.garrevex.phonelive.R.id.img_clear_email)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WalletBindBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WalletBindBinding {
            val root = inflater.inflate(2131558494, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): WalletBindBinding {
            find<View>(root, 2131362394)
            find<View>(root, 2131362805)
            find<View>(root, 2131363166)
            return WalletBindBinding(
                root as ConstraintLayout,
                find(root, 2131362070),
                find(root, 2131362041),
                find(root, 2131362121),
                find(root, 2131362274),
                find(root, 2131362285),
                find(root, 2131363056),
                find(root, 2131363135),
            )
        }
    }
}
