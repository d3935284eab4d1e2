package listeners

import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.LoginVerifyCodeInputActivity

/**
 * Answers on the code step ([kind]): 0 a new code was sent (the 60-second countdown starts, the
 * server message is shown); 1 and 2 the phone or email code login, handed to
 * LoginVerifyCodeInputActivity.handleLoginResult.
 */
class LoginResultCallback(val activity: LoginVerifyCodeInputActivity, val kind: Int) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        if (kind == 0) {
            if (code == 0) {
                activity.startCountdown()
            }
            AppUtils.showToast(msg)
        } else {
            LoginVerifyCodeInputActivity.handleLoginResult(activity, code, msg, info?.let { arrayOf(*it) } ?: emptyArray())
        }
    }
}
