/*
 * Receives registration API replies for UserRegisterActivity. Modes 0 and 1 pass the result to
 * handleLoginResult. Any other mode handles a verification-code request: on success it starts a
 * 60-second resend cooldown, and in every case it shows the server message as a toast.
 */
package app.ui.listeners

import android.graphics.Color
import android.os.SystemClock
import app.media.AppUtils
import app.media.LocalizedStrings
import app.api.ImageSelectionHelper as ResponseCallback
import com.obrolix.main.R
import com.obrolix.main.activity.UserRegisterActivity

class RegisterCallback(private val activity: UserRegisterActivity, private val mode: Int) : ResponseCallback() {

    override fun showLoadingDialog(): Boolean {
        return true
    }

    override fun onResponse(errCode: Int, msg: String, info: Array<String>) {
        when (mode) {
            0, 1 -> {
                val userRegisterActivity = activity
                UserRegisterActivity.handleLoginResult(userRegisterActivity, errCode, msg, info)
            }
            else -> {
                val userRegisterActivity2 = activity
                // Code 1010 starts the cooldown in the same way as code 0.
                if (errCode == 0 || errCode == 1010) {
                    userRegisterActivity2.binding.sendCodeButton.isEnabled = false
                    userRegisterActivity2.pendingRequestCode = 60
                    userRegisterActivity2.binding.sendCodeButton.setTextColor(Color.parseColor("#80626577"))
                    userRegisterActivity2.binding.sendCodeButton.text =
                        LocalizedStrings.getString(R.string.register_re_get_code) + "(" + userRegisterActivity2.pendingRequestCode + "s)"
                    // The first countdown tick is scheduled one second from now on the uptime
                    // clock, and the same time is stored in lastClickTime.
                    val uptimeMillis = 1000 + SystemClock.uptimeMillis()
                    userRegisterActivity2.lastClickTime = uptimeMillis
                    userRegisterActivity2.handler.postAtTime(userRegisterActivity2.countdownTask, uptimeMillis)
                    // A separate CountdownTick is also posted through the second input's view and
                    // runs after half a second.
                    userRegisterActivity2.binding.secondInput.postDelayed(CountdownTick(userRegisterActivity2, 1), 500L)
                }
                AppUtils.showToast(msg)
            }
        }
    }
}
