package Oa

import android.view.View
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import com.obrolix.main.activity.UserLoginActivity
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import pa.UseVerifyCodeLoginEvent

/**
 * Answer of Login.CheckUserPwd for a phone number: an unknown number shows the account error, an
 * account without a password is switched to code login, otherwise the password login is sent
 * (Login.userLogin) and answered by the screen's requestCallback.
 */
class CheckOldPasswordCallback(
    val countryCodeRef: Ref.ObjectRef<String>,
    val activity: UserLoginActivity,
    val phone: String,
    val password: String,
    val countryCode: String
) : ImageSelectionHelper() {
    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        if (code != 0 || info == null || info.isEmpty()) {
            AppUtils.showToast(msg)
            return
        }
        val result = JsonParser.parseObject(info[0])
        if (result.getInt("exist") == 0) {
            activity.binding.tvAccountError.setText(com.garrevex.phonelive.R.string.start_account_not_registered)
            activity.binding.tvAccountError.visibility = View.VISIBLE
            activity.disableLoginButton()
        } else if (result.getInt("is_setpassword") == 0) {
            AppUtils.showToast(activity.getString(com.garrevex.phonelive.R.string.start_no_password))
            EventBus.getDefault().post(UseVerifyCodeLoginEvent())
        } else {
            val request = ApiClient.create("Login.userLogin", "userLogin", "mobile", phone)
            request.params("country_code", countryCodeRef.element ?: countryCode)
            request.params("user_pass", password)
            request.params("source", "android")
            request.execute(activity.requestCallback)
        }
    }
}
