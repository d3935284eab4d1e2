package app.ui.listeners

import android.content.Intent
import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.UserLoginActivity

/**
 * Request answers by [kind]; 11: a login code was sent to the email [value], so the code step
 * (LoginVerifyCodeInputActivity) opens over the login screen [target].
 */
class RetryAction(val kind: Int, val value: Any?, val target: Any) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        when (kind) {
            11 -> if (code == 0) {
                val activity = target as UserLoginActivity
                val intent = Intent(activity, LoginVerifyCodeInputActivity::class.java)
                intent.putExtra("email", value as String)
                activity.startActivity(intent)
            } else {
                AppUtils.showToast(msg)
            }
        }
    }
}
