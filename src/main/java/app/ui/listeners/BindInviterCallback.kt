/*
 * Handles the server reply to an inviter-binding request from BindInviterActivity. On an accepted
 * result code it opens LoginVerifyCodeInputActivity with the login identity and the inviter code;
 * on any other code it shows the server message as a toast. Action 0 sends a phone number with its
 * country code, and any other action value sends an email instead.
 */
package app.ui.listeners

import android.content.Intent
import app.api.ImageSelectionHelper
import app.media.AppUtils
import com.obrolix.main.activity.BindInviterActivity
import com.obrolix.main.activity.LoginVerifyCodeInputActivity

class BindInviterCallback(
    private val activity: BindInviterActivity,
    private val inviterCode: String,
    private val action: Int,
) : ImageSelectionHelper() {
    override fun onResponse(
        code: Int,
        msg: String,
        info: Array<String>,
    ) {
        when (action) {
            0 -> {
                // Codes 0, 1002 and 1010 all continue to verification. The code and msg are passed
                // on as extras, so the next screen receives which of the three it was. Any other
                // code keeps the user on this screen.
                if (code == 0 || code == 1002 || code == 1010) {
                    val intent = Intent(activity.mContext, LoginVerifyCodeInputActivity::class.java)
                    intent.putExtra("phoneNum", activity.phoneNumber)
                    intent.putExtra("phoneCountryCode", activity.countryCode)
                    intent.putExtra("code", code)
                    intent.putExtra("inviterCode", inviterCode)
                    intent.putExtra("msg", msg)
                    activity.startActivity(intent)
                    // Finishing after startActivity drops the inviter screen from the back stack,
                    // so back from verification does not return here.
                    activity.finish()
                } else {
                    AppUtils.showToast(msg)
                }
            }

            else -> {
                if (code == 0 || code == 1002 || code == 1010) {
                    val intent = Intent(activity.mContext, LoginVerifyCodeInputActivity::class.java)
                    intent.putExtra("email", activity.email)
                    intent.putExtra("code", code)
                    intent.putExtra("inviterCode", inviterCode)
                    intent.putExtra("msg", msg)
                    activity.startActivity(intent)
                    activity.finish()
                } else {
                    AppUtils.showToast(msg)
                }
            }
        }
    }

    /**
     * Returns true for both actions, unlike WalletResultCallback, which returns true only for
     * action 0.
     */
    override fun showLoadingDialog(): Boolean = true
}
