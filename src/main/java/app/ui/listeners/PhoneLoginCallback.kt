/*
 * Handles the server reply for one of two requests on the wallet phone screen, chosen by mode: 0
 * for login, any other value for sending a code. A successful login stores the IM user sign and
 * the saved login, records whether the account was newly registered, then loads user info through
 * ScreenResultHandler tag 9. A successful code send disables the get-code button and starts a
 * 60-second countdown. The countdown's ticks run on mainHandler via delayedTask.
 */
package app.ui.listeners

import app.account.AccountManager
import android.graphics.Color
import android.os.Bundle
import android.os.SystemClock
import app.api.ImageSelectionHelper
import app.dynamic.dialog.TipDialog
import app.media.AppSettings
import app.media.AppUtils
import app.media.LocalizedStrings
import com.obrolix.main.activity.WalletBindPhoneAndLoginActivity
import http.MainHttpUtil
import app.json.JsonParser
import app.util.RunnableHelper

class PhoneLoginCallback(@JvmField val activity: WalletBindPhoneAndLoginActivity, @JvmField val mode: Int) : ImageSelectionHelper() {

    override fun isRetryable(): Boolean {
        return true
    }

    override fun onResponse(code: Int, message: String, data: Array<String>) {
        val activity = activity
        val mode = mode
        when (mode) {
            0 -> {
                val nO_FLAG = WalletBindPhoneAndLoginActivity.NO_FLAG
                // Code 10044 shows a fixed string resource in place of the server message.
                if (code == 10044) {
                    // string resource id
                    AppUtils.showToastResource(2131952771)
                } else if (code != 0) {
                    // For any other non-zero code, the server message is shown. The exception is
                    // 1002 with a payload: that builds the ban dialog from the first JSON element.
                    if (code != 1002) {
                        AppUtils.showToast(message)
                    } else if (data.size == 0) {
                        AppUtils.showToast(message)
                    } else {
                        val tipDialog = TipDialog()
                        val jsonParser = JsonParser.parseObject(data[0])
                        val bundle = Bundle()
                        bundle.putString("tip", jsonParser.getString("ban_reason"))
                        bundle.putString("uid", jsonParser.getString("ban_tip"))
                        tipDialog.setArguments(bundle)
                        tipDialog.show(activity.supportFragmentManager, "LoginForbiddenDialogFragment")
                    }
                } else if (data.size != 0) {
                    val jsonParser2 = JsonParser.parseObject(data[0])
                    val userId = jsonParser2.getString("id")
                    val userToken = jsonParser2.getString("token")
                    // isreg equal to 1 sets isProcessing; any other value clears it.
                    activity.isProcessing = jsonParser2.getInt("isreg") == 1
                    AppSettings.getInstance().putString("txImUserSign", jsonParser2.getString("usersign"))
                    AccountManager.getInstance().saveLogin(userId, userToken, true)
                    // User info is requested only after the user id and token have been saved by
                    // saveLogin.
                    MainHttpUtil.loadUserInfo(ScreenResultHandler(activity, 9))
                }
            }
            else -> {
                // Code 1003 shows a fixed string resource and does not start the countdown.
                if (code == 1003) {
                    // string resource id
                    AppUtils.showToastResource(2131952771)
                } else {
                    // Codes 0 and 1010 both start the countdown. The server message is shown for
                    // every code except 1003, including success.
                    if (code == 0 || code == 1010) {
                        val nO_FLAG2 = WalletBindPhoneAndLoginActivity.NO_FLAG
                        activity.binding.getCodeButton.setEnabled(false)
                        // retryCount starts at 60, so the button first reads the localized text
                        // followed by "(60s)".
                        activity.retryCount = 60
                        activity.binding.getCodeButton.setTextColor(Color.parseColor("#80626577"))
                        activity.binding.getCodeButton.setText(LocalizedStrings.getString(2131952428) + "(" + activity.retryCount + "s)")
                        // The first tick is set one second ahead on the uptime clock.
                        // lastActionTime keeps that same target time.
                        val uptimeMillis = SystemClock.uptimeMillis() + 1000L
                        activity.lastActionTime = uptimeMillis
                        activity.mainHandler.postAtTime(activity.delayedTask, uptimeMillis)
                        // Half a second later, RunnableHelper tag 15 is posted on the code field
                        // with the activity.
                        activity.binding.etCode.postDelayed(RunnableHelper(15, activity), 500L)
                    }
                    AppUtils.showToast(message)
                }
            }
        }
    }
}
