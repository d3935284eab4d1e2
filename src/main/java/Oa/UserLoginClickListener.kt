package Oa

import android.content.Intent
import android.view.View
import app.ui.listeners.LoginType
import com.obrolix.main.activity.UserLoginActivity
import com.obrolix.main.activity.UserRegisterActivity

/**
 * Taps on the login screen, by [kind]: 0 back, 1 phone tab, 2 email tab, 4 sign up; 3 country
 * code, 5 code tab, 6 password tab, 7 and 8 clearing the phone or email go to the screen's
 * loginClick.
 */
class UserLoginClickListener(val activity: UserLoginActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> if (activity.loginType != LoginType.Phone) {
                activity.loginType = LoginType.Phone
                activity.updateLoginTypeView()
            }
            2 -> if (activity.loginType != LoginType.Email) {
                activity.loginType = LoginType.Email
                activity.updateLoginTypeView()
            }
            4 -> activity.startActivity(Intent(activity, UserRegisterActivity::class.java))
            else -> activity.loginClick(v)
        }
    }
}
