package com.garrevex.phonelive.activity

import android.content.Intent
import app.account.AccountManager
import app.choosevideo.AbsActivity
import app.feed2.TaskRunner
import com.obrolix.main.activity.UserLoginActivity

/**
 * The app's launcher: with a saved login the account is initialised and the home tabs open
 * (TaskRunner 24), otherwise the login screen opens; the launcher then closes.
 */
class LauncherActivity : AbsActivity() {
    override fun initView() {
        if (AccountManager.getInstance().isLoggedIn) {
            TaskRunner(24, this).run()
        } else {
            startActivity(Intent(this, UserLoginActivity::class.java))
        }
        finish()
    }
}
