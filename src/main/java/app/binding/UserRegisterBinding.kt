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

    /** [btnRegister], the get-code button beside the code input, under the name the send-code countdown uses. */
    val codeButton: SuperTextView get() = btnRegister

    /** The inviter code input row and the add-inviter button that opens it (LinkClickSpan 1 folds the row back). */
    val inviterCodeLayout: LinearLayoutCompat get() = rlInviterContent
    val inviterEntryLayout: AppCompatImageView get() = imgAddInviter

    /** [tvCountryCode] under the name the country picker result handler writes. */
    val countryCodeText: AppCompatTextView get() = tvCountryCode

    /* The names the sign-up listeners (app.ui.listeners) use. */

    /** [tvTip], the phone or email error. */
    val errorText: AppCompatTextView get() = tvTip

    /** [btnGetCode], the icon that clears the shown phone or email input. */
    val clearButtonA: AppCompatImageView get() = btnGetCode

    /** [btnGetCode] while the email input is shown. */
    val clearButtonB: AppCompatImageView get() = btnGetCode

    /** [btnSendCode], the screen's main button. */
    val nextButton: SuperTextView get() = btnSendCode

    /** [btnRegister] under the name the code request reply counts down on. */
    val sendCodeButton: SuperTextView get() = btnRegister

    /** [codeTip], the code error. */
    val hintLabel: AppCompatTextView get() = codeTip

    /** [inviterCodeTip], the inviter code error. */
    val noticeText: AppCompatTextView get() = inviterCodeTip

    /** [btnInviterIcon], the scan icon shown while the inviter code is empty. */
    val emptyHint: AppCompatImageView get() = btnInviterIcon

    /** [tvTip] while the inviter code is typed. */
    val bottomHint: AppCompatTextView get() = tvTip

    /** [email], the first field of the email sign-up. */
    val firstInput: AppCompatEditText get() = email

    /** [code], the verification code. */
    val secondInput: AppCompatEditText get() = code

    /** [inviterCode], the third field sent with a sign-up. */
    val thirdInput: AppCompatEditText get() = inviterCode

    /** [inviterCode] as the inviter code check reads it. */
    val codeInput: AppCompatEditText get() = inviterCode

    /** [phone] of the phone sign-up. */
    val phoneInput: AppCompatEditText get() = phone

    /** [tvCountryCode], the country code sent before the phone number. */
    val prefixInput: AppCompatTextView get() = tvCountryCode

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
