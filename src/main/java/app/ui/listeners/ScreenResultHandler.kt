package app.ui.listeners

import android.app.Activity
import android.content.Intent
import app.account.AccountManager
import com.obrolix.common.bean.UserBean

/**
 * The last step of a login: called with the profile that MainHttpUtil.loadUserInfo loaded after
 * the login was saved. Every login screen (kind 2 login code step, 4 reset password, 6 login,
 * 7 sign-up, 8 and 9 the wallet email and phone screens) then opens the home tabs as a new task, which closes all login
 * screens, and finishes itself.
 */
class ScreenResultHandler(private val target: Any, private val kind: Int) : (UserBean) -> Unit {

    override fun invoke(user: UserBean) {
        when (kind) {
            2, 4, 6, 7, 8, 9 -> {
                val activity = target as Activity
                val intent = Intent()
                intent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.MainActivity")
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                activity.startActivity(intent)
                activity.finish()
            }
        }
    }
}
