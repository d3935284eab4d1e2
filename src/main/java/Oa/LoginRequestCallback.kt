package Oa

import app.api.ImageSelectionHelper
import com.obrolix.main.activity.UserLoginActivity

/**
 * Answer of a login request from the login screen (by code or by password; [kind] says which
 * request sent it): handed to UserLoginActivity.handleLoginResult.
 */
class LoginRequestCallback(val activity: UserLoginActivity, val kind: Int) : ImageSelectionHelper() {
    override fun showLoadingDialog(): Boolean = true

    override fun onResponse(code: Int, msg: String?, info: Array<out String>?) {
        UserLoginActivity.handleLoginResult(activity, code, msg ?: "", info?.let { arrayOf(*it) } ?: emptyArray())
    }
}
