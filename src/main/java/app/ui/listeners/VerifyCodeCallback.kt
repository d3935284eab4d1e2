package app.ui.listeners

import android.content.Intent
import android.view.View
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.UserLoginActivity
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import pa.UseVerifyCodeLoginEvent

/**
 * Answers on the login screen by [mode]:
 * 0 - a login code was sent to [account] (a phone number; [countryCodeRef] its country code):
 *     the code step (LoginVerifyCodeInputActivity) opens;
 * 1 - Login.CheckUserPwd for the email [account]: an unknown email shows the account error, one
 *     without a password is switched to code login, otherwise the password login is sent
 *     (Login.userLogin) and answered by the screen's requestCallback.
 */
class VerifyCodeCallback private constructor(
    val activity: UserLoginActivity,
    val account: String,
    val password: String?,
    val countryCodeRef: Ref.ObjectRef<String>?,
    val mode: Int
) : ImageSelectionHelper() {

    constructor(activity: UserLoginActivity, email: String, password: String, mode: Int) :
        this(activity, email, password, null, mode)

    constructor(phone: String, countryCodeRef: Ref.ObjectRef<String>, activity: UserLoginActivity, mode: Int) :
        this(activity, phone, null, countryCodeRef, mode)

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        if (mode == 0) {
            if (code == 0) {
                val intent = Intent(activity, LoginVerifyCodeInputActivity::class.java)
                intent.putExtra("phoneNum", account)
                intent.putExtra("phoneCountryCode", countryCodeRef?.element)
                activity.startActivity(intent)
            } else {
                AppUtils.showToast(msg)
            }
            return
        }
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
            val request = ApiClient.create("Login.userLogin", "userLogin", "email", account)
            request.params("user_pass", password)
            request.params("source", "android")
            request.execute(activity.requestCallback)
        }
    }
}
