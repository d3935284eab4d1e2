/*
 * Handles the server reply for one of two requests on the wallet email screen, chosen by
 * screenRef: 0 for login, any other value for sending a code. A successful login stores the IM
 * user sign and the saved login, records whether the account was newly registered, then loads user
 * info through ScreenResultHandler tag 8. A successful code send disables the get-code button and
 * starts a 60-second countdown. The countdown's ticks run on the activity's handler via
 * countdownTask.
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
import com.obrolix.main.activity.WalletBindEmailAndLoginActivity
import http.MainHttpUtil
import app.json.JsonParser
import app.util.RunnableHelper

class EmailLoginCallback(@JvmField val activity: WalletBindEmailAndLoginActivity, @JvmField val screenRef: Int) : ImageSelectionHelper() {

    override fun isRetryable(): Boolean {
        return true
    }

    override fun onResponse(errorCode: Int, errorMessage: String, emailResponse: Array<String>) {
        val activity = activity
        val n = screenRef
        when (n) {
            0 -> {
                val zERO_FLAG = WalletBindEmailAndLoginActivity.ZERO_FLAG
                // Code 10044 shows a fixed string resource in place of the server message.
                if (errorCode == 10044) {
                    // string resource id
                    AppUtils.showToastResource(2131952767)
                } else if (errorCode != 0) {
                    // For any other non-zero code, the server message is shown. The exception is
                    // 1002 with a payload: that builds the ban dialog from the first JSON element.
                    if (errorCode != 1002) {
                        AppUtils.showToast(errorMessage)
                    } else if (emailResponse.size == 0) {
                        AppUtils.showToast(errorMessage)
                    } else {
                        val tipDialog = TipDialog()
                        val jsonParser = JsonParser.parseObject(emailResponse[0])
                        val bundle = Bundle()
                        bundle.putString("tip", jsonParser.getString("ban_reason"))
                        bundle.putString("uid", jsonParser.getString("ban_tip"))
                        tipDialog.setArguments(bundle)
                        tipDialog.show(activity.supportFragmentManager, "LoginForbiddenDialogFragment")
                    }
                } else if (emailResponse.size != 0) {
                    val jsonParser2 = JsonParser.parseObject(emailResponse[0])
                    val userId = jsonParser2.getString("id")
                    val userToken = jsonParser2.getString("token")
                    // isreg equal to 1 sets isSubmitting; any other value, including a missing one
                    // the parser maps to 0, clears it.
                    activity.isSubmitting = jsonParser2.getInt("isreg") == 1
                    AppSettings.getInstance().putString("txImUserSign", jsonParser2.getString("usersign"))
                    AccountManager.getInstance().saveLogin(userId, userToken, true)
                    // User info is requested only after the user id and token have been saved by
                    // saveLogin.
                    MainHttpUtil.loadUserInfo(ScreenResultHandler(activity, 8))
                }
            }
            else -> {
                // Code 1003 shows a fixed string resource and does not start the countdown.
                if (errorCode == 1003) {
                    // string resource id
                    AppUtils.showToastResource(2131952767)
                } else {
                    // Codes 0 and 1010 both start the countdown. The server message is shown for
                    // every code except 1003, including success.
                    if (errorCode == 0 || errorCode == 1010) {
                        val zERO_FLAG2 = WalletBindEmailAndLoginActivity.ZERO_FLAG
                        activity.binding.getCodeButton.setEnabled(false)
                        // The countdown starts at 60, so the button first reads the localized text
                        // followed by "(60s)".
                        activity.countdown = 60
                        activity.binding.getCodeButton.setTextColor(Color.parseColor("#80626577"))
                        activity.binding.getCodeButton.setText(LocalizedStrings.getString(2131952428) + "(" + activity.countdown + "s)")
                        // The first tick is set one second ahead on the uptime clock.
                        // lastSubmitTime keeps that same target time.
                        val uptimeMillis = SystemClock.uptimeMillis() + 1000L
                        activity.lastSubmitTime = uptimeMillis
                        activity.handler.postAtTime(activity.countdownTask, uptimeMillis)
                        // Half a second later, RunnableHelper tag 14 is posted on the code field
                        // with the activity.
                        activity.binding.code.postDelayed(RunnableHelper(14, activity), 500L)
                    }
                    AppUtils.showToast(errorMessage)
                }
            }
        }
    }
}
