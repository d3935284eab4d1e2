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

/** View binding of the wallet bind-by-phone screen (layout 2131558495); app.clicks.SwitchingProvider builds it the same way. */
class WalletBindPhoneBinding(
    private val rootView: ConstraintLayout,
    @JvmField val ivBack: AppCompatImageView,
    @JvmField val tvGetCode: AppCompatTextView,
    @JvmField val btnSubmit: SuperTextView,
    @JvmField val tvCountryCode: AppCompatTextView,
    @JvmField val etCode: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val tvCodeTip: AppCompatTextView,
    @JvmField val tvPhoneTip: AppCompatTextView,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** [tvCountryCode] under the name the send-code click handler reads. */
    val tvAreaCode: AppCompatTextView get() = tvCountryCode

    /** [tvCountryCode] under the name the country picker result handler writes. */
    val countryCodeText: AppCompatTextView get() = tvCountryCode

    /** The send-code button (id 2131362041) the login callback counts down on. */
    val getCodeButton: AppCompatTextView get() = rootView.findViewById(2131362041)

    /** [getCodeButton] under the name the send-code countdown uses. */
    val codeButton: AppCompatTextView get() = getCodeButton

    /** The icon that clears the typed phone number, shown while the field has text. */
    val clearButton: View get() = rootView.findViewById(com.garrevex.phonelive.R.id.iv_clear_inputed)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): WalletBindPhoneBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): WalletBindPhoneBinding {
            val root = inflater.inflate(2131558495, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): WalletBindPhoneBinding {
            find<View>(root, 2131362067)
            find<View>(root, 2131362394)
            find<View>(root, 2131362752)
            find<View>(root, 2131362805)
            find<View>(root, 2131363166)
            return WalletBindPhoneBinding(
                root as ConstraintLayout,
                find(root, 2131362071),
                find(root, 2131362041),
                find(root, 2131362121),
                find(root, 2131362214),
                find(root, 2131362279),
                find(root, 2131362285),
                find(root, 2131363056),
                find(root, 2131363135),
            )
        }
    }
}
