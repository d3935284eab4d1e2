package listeners

import android.view.View
import app.api.ApiRequests
import app.media.AppUtils
import com.obrolix.main.activity.LoginVerifyCodeInputActivity

/**
 * Buttons of the code step ([kind]): 0 logs in with the typed code (an empty code is refused),
 * 1 sends a new code to the phone or email.
 */
class CodeActionListener(val activity: LoginVerifyCodeInputActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 0) {
            val code = activity.codeInput.text.toString().trim()
            if (code.isEmpty()) {
                AppUtils.showToastById(2131952339)
                activity.codeInput.requestFocus()
            } else if (activity.isPhoneLogin) {
                ApiRequests.verifySmsCode(activity.phoneNumber, code, activity.smsCode, activity.phoneCountryCode, LoginResultCallback(activity, 1))
            } else {
                ApiRequests.verifyEmailCode(activity.email, code, activity.smsCode, LoginResultCallback(activity, 2))
            }
        } else {
            val callback = LoginResultCallback(activity, 0)
            if (activity.isPhoneLogin) {
                ApiRequests.sendSmsCode(0, activity.phoneNumber, activity.phoneCountryCode, callback)
            } else {
                ApiRequests.sendEmailCode(activity.email, 0, callback)
            }
        }
    }
}
