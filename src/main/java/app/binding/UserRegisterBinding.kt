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

/** View binding of the registration screen (layout 2131558491); app.clicks.SwitchingProvider builds it the same way. */
class UserRegisterBinding(
    private val rootView: ConstraintLayout,
    @JvmField val btnInviterIcon: AppCompatImageView,
    @JvmField val imgAddInviter: AppCompatImageView,
    @JvmField val llCountryCode: LinearLayoutCompat,
    @JvmField val llLanguage: LinearLayoutCompat,
    @JvmField val btnGetCode: AppCompatImageView,
    @JvmField val codeTip: AppCompatTextView,
    @JvmField val ivInviterIcon: AppCompatImageView,
    @JvmField val inviterCodeTip: AppCompatTextView,
    @JvmField val tvCountryCode: AppCompatTextView,
    @JvmField val btnRegister: SuperTextView,
    @JvmField val tvLanguageName: AppCompatTextView,
    @JvmField val btnSendCode: SuperTextView,
    @JvmField val code: AppCompatEditText,
    @JvmField val email: AppCompatEditText,
    @JvmField val inviterCode: AppCompatEditText,
    @JvmField val phone: AppCompatEditText,
    @JvmField val llLoginBtn: FrameLayout,
    @JvmField val rlEmail: LinearLayoutCompat,
    @JvmField val rlInviterContent: LinearLayoutCompat,
    @JvmField val tvTabEmail: AppCompatTextView,
    @JvmField val tvTabPhone: AppCompatTextView,
    @JvmField val tvTip: AppCompatTextView,
    @JvmField val tvTipAgreement: AppCompatTextView,
    @JvmField val redLineEmail: AppCompatImageView,
    @JvmField val walletLoginLabel: AppCompatTextView,
    @JvmField val redLinePhone: AppCompatImageView,
    @JvmField val registerLink: AppCompatTextView,
    @JvmField val rlPhone: LinearLayoutCompat,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    /** [btnSendCode] under the name the send-code countdown uses. */
    val codeButton: SuperTextView get() = btnSendCode

    /** The inviter code input row and the add-inviter button that opens it (LinkClickSpan 1 folds the row back). */
    val inviterCodeLayout: LinearLayoutCompat get() = rlInviterContent
    val inviterEntryLayout: AppCompatImageView get() = imgAddInviter

    /** [tvCountryCode] under the name the country picker result handler writes. */
    val countryCodeText: AppCompatTextView get() = tvCountryCode

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): UserRegisterBinding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): UserRegisterBinding {
            val root = inflater.inflate(2131558491, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        private fun <T : View> find(root: View, id: Int): T = ViewBindings.findChildViewById<T>(root, id)
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        @JvmStatic
        fun bind(root: View): UserRegisterBinding {
            find<View>(root, 2131361942)
            find<View>(root, 2131362067)
            find<View>(root, 2131362394)
            find<View>(root, 2131362805)
            return UserRegisterBinding(
                root as ConstraintLayout,
                find(root, 2131362070),
                find(root, 2131362071),
                find(root, 2131361996),
                find(root, 2131362097),
                find(root, 2131362013),
                find(root, 2131362024),
                find(root, 2131362037),
                find(root, 2131362041),
                find(root, 2131362054),
                find(root, 2131362130),
                find(root, 2131362214),
                find(root, 2131362230),
                find(root, 2131362272),
                find(root, 2131362274),
                find(root, 2131362279),
                find(root, 2131362285),
                find(root, 2131362287),
                find(root, 2131362519),
                find(root, 2131362752),
                find(root, 2131363056),
                find(root, 2131363070),
                find(root, 2131363099),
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
