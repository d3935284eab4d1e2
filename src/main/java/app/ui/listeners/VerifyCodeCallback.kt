package app.ui.listeners

import android.content.Intent
import android.view.View
import app.api.ApiClient
import app.api.ImageSelectionHelper
import app.json.JsonParser
import app.media.AppUtils
import com.obrolix.main.activity.LoginVerifyCodeInputActivity
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity
import kotlin.jvm.internal.Ref
import org.greenrobot.eventbus.EventBus
import pa.UseVerifyCodeLoginEvent

/**
 * Request answers; [mode] picks the step and says what [first], [second] and [third] are:
 * 0 - (phone, its country code Ref, login screen): a login code was sent, so the code step
 *     (LoginVerifyCodeInputActivity) opens;
 * 1 - (login screen, email, password): Login.CheckUserPwd for the email: an unknown email shows
 *     the account error, one without a password is switched to code login, otherwise the password
 *     login is sent (Login.userLogin) and answered by the screen's requestCallback.
 * 2 - (sign-up screen, phone, its country code Ref): the sign-up code was sent, so the inviter
 *     field opens (the main button now signs up) and the screen's registerCallback starts the
 *     get-code cooldown and shows the message.
 * 4 - (page callback, post source, failure action): a page of the short-video player's feed.
 * Mode 3 (block user) is its screen's step.
 */
class VerifyCodeCallback(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val mode: Int
) : ImageSelectionHelper() {

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        when (mode) {
            0 -> {
                val activity = third as UserLoginActivity
                if (code == 0) {
                    @Suppress("UNCHECKED_CAST")
                    val countryCodeRef = second as Ref.ObjectRef<String>?
                    val intent = Intent(activity, LoginVerifyCodeInputActivity::class.java)
                    intent.putExtra("phoneNum", first as String)
                    intent.putExtra("phoneCountryCode", countryCodeRef?.element)
                    activity.startActivity(intent)
                } else {
                    AppUtils.showToast(msg)
                }
            }
            1 -> {
                val activity = first as UserLoginActivity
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
                    val request = ApiClient.create("Login.userLogin", "userLogin", "email", second)
                    request.params("user_pass", third)
                    request.params("source", "android")
                    request.execute(activity.requestCallback)
                }
            }
            2 -> {
                val activity = first as UserRegisterActivity
                if (code == 0 && !activity.inviterCodeShown) UserRegisterActivity.showInviterCodeField(activity)
                activity.registerCallback.onResponse(code, msg ?: "", info?.map { it }?.toTypedArray() ?: emptyArray())
            }
            4 -> {
                // (page callback, post source, failure action): a page of the short-video
                // player's feed, parsed by its source; a failed page runs the failure action.
                if (code == 0) {
                    (first as DispatchFunction).invoke((second as app.postfeed.PostSource).transDouYinPostInfo((info ?: emptyArray()).map { it }.toTypedArray()))
                } else {
                    AppUtils.showToast(msg)
                    (third as app.chat.ActionRunner).invoke()
                }
            }
        }
    }

    override fun onFailure() {
        if (mode == 4) (third as app.chat.ActionRunner).invoke()
    }
}
