/*
 * Ties the login screen's inflated view tree to typed fields, so callers reach each input, tab,
 * error text and button without their own lookups. Callers either inflate a new tree through the
 * companion, which hands it to bind, or call bind on a tree they already have. bind looks up every
 * required child by resource id and throws at once if one is absent. Several read-only properties
 * return the same views under second names, and two more are looked up on the root again on every
 * read.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.coorchice.library.SuperTextView

/** View binding of the login screen (layout 2131558490); app.clicks.SwitchingProvider builds it the same way. */
class UserLoginBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnClearEmail: AppCompatImageView,
    @JvmField val btnClearPhone: AppCompatImageView,
    @JvmField val walletSwitch: AppCompatImageView,
    @JvmField val tabEmail: AppCompatTextView,
    @JvmField val btnCountry: LinearLayoutCompat,
    @JvmField val backBtn: AppCompatImageView,
    @JvmField val tabPassword: AppCompatTextView,
    @JvmField val tabPhone: AppCompatTextView,
    @JvmField val btnLogin: SuperTextView,
    @JvmField val tabVerifyCode: AppCompatTextView,
    @JvmField val tvAccountError: AppCompatTextView,
    @JvmField val tvCodeError: AppCompatTextView,
    @JvmField val etEmail: AppCompatEditText,
    @JvmField val etPassword: AppCompatEditText,
    @JvmField val etPhone: AppCompatEditText,
    @JvmField val etVerifyCode: AppCompatEditText,
    @JvmField val walletContentFrame: FrameLayout,
    @JvmField val layoutPassword: LinearLayoutCompat,
    @JvmField val layoutVerifyCode: LinearLayoutCompat,
    @JvmField val panelEmail: LinearLayoutCompat,
    @JvmField val tvCountryCode: AppCompatTextView,
    @JvmField val tvForgotPassword: AppCompatTextView,
    @JvmField val tvLanguage: AppCompatTextView,
    @JvmField val tvPasswordError: AppCompatTextView,
    @JvmField val indicatorEmail: AppCompatImageView,
    @JvmField val tvRegister: AppCompatTextView,
    @JvmField val indicatorPhone: AppCompatImageView,
    @JvmField val tvVerifyCodeHint: AppCompatTextView,
    @JvmField val panelPhone: LinearLayoutCompat,
) : ViewBinding {

    // Returns the root that bind cast to ConstraintLayout, so callers get that type without
    // casting it themselves.
    override fun getRoot(): ConstraintLayout = rootView

    // The names app.ui.listeners.UserLoginClickListener uses for the same views.
    val areaCodeText: AppCompatTextView get() = tvCountryCode
    // A second alias of the same view, so areaCodeText and countryCodeText always return one
    // object.
    val countryCodeText: AppCompatTextView get() = tvCountryCode
    val phoneInput: AppCompatEditText get() = etPhone
    val emailInput: AppCompatEditText get() = etEmail
    val passwordInput: AppCompatEditText get() = etPassword
    // Only the account error gets an alias; tvCodeError and tvPasswordError are reached under
    // their own names.
    val errorText: AppCompatTextView get() = tvAccountError

    /** The get-code button of the code row, which the countdown (DispatchRunnable kind 13) runs on. */
    val codeButton: AppCompatTextView get() = rootView.findViewById(com.garrevex.phonelive.R.id.login_get_code)

    /** Show/hide icon of the password. */
    val passwordToggle: AppCompatImageView get() = rootView.findViewById(com.garrevex.phonelive.R.id.password_toggle)

    // @JvmStatic on each factory lets Java callers write UserLoginBinding.inflate and
    // UserLoginBinding.bind.
    companion object {
        // Passes no parent, so the root gets no layout params from a parent and is never attached.
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserLoginBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserLoginBinding {
            // The inflater is always told not to attach, and the attach is done by hand below; a
            // non-null parent still lets it build layout params for the root.
            val root = inflater.inflate(2131558490, parent, false)
            // With a null parent the flag has no effect and nothing is attached.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        // Searches the root's children for the id; a miss becomes a NullPointerException whose
        // message gives the id's resource name rather than its number.
        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): UserLoginBinding {
            // These five lookups keep no result: they only make bind throw when one of these views
            // is missing from the tree.
            find<View>(root, 2131361942)
            find<View>(root, 2131362067)
            find<View>(root, 2131362053)
            find<View>(root, 2131362394)
            find<View>(root, 2131362805)
            // Arguments are positional and must follow the constructor's parameter order. Each
            // find takes its type from the parameter it fills, so an id that points at a view of
            // another class fails with a ClassCastException, as does a root that is not a
            // ConstraintLayout.
            return UserLoginBinding(
                root as ConstraintLayout,
                find(root, 2131362058),
                find(root, 2131362070),
                find(root, 2131362071),
                find(root, 2131361993),
                find(root, 2131362097),
                find(root, 2131362011),
                find(root, 2131362024),
                find(root, 2131362041),
                find(root, 2131362121),
                find(root, 2131362052),
                find(root, 2131362054),
                find(root, 2131362214),
                find(root, 2131362274),
                find(root, 2131362278),
                find(root, 2131362279),
                find(root, 2131362285),
                find(root, 2131362287),
                find(root, 2131362744),
                find(root, 2131362745),
                find(root, 2131362752),
                find(root, 2131363056),
                find(root, 2131363099),
                find(root, 2131363108),
                find(root, 2131363135),
                find(root, 2131363147),
                find(root, 2131363148),
                find(root, 2131363150),
                find(root, 2131363151),
                find(root, 2131363166),
            )
        }
    }
}
