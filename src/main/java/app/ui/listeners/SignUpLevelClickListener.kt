/*
 * Handles two clicks on SignUpLevelActivity, chosen by kind: kind 0 opens MyScoreActivity, and any
 * other kind builds an invite URL from the current user and language and opens it in
 * WebViewActivity.
 */
package app.ui.listeners

import android.content.Intent
import android.view.View
import app.account.AccountManager
import app.media.AppUtils
import app.media.LocaleManager
import com.obrolix.common.activity.WebViewActivity
import com.obrolix.main.activity.MyScoreActivity
import com.obrolix.main.activity.SignUpLevelActivity

class SignUpLevelClickListener(val activity: SignUpLevelActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Both branches do nothing when AppUtils.canTriggerNow returns false.
                if (AppUtils.canTriggerNow()) {
                    activity.startActivity(Intent(activity.context, MyScoreActivity::class.java))
                }
            }
            else -> {
                if (AppUtils.canTriggerNow()) {
                    // The user is read once, so id, avatar and nickname come from the same object,
                    // while the token is fetched from AccountManager separately.
                    val user = AccountManager.getInstance().user
                    val uid = user.id
                    val token = AccountManager.getInstance().token
                    val avatar = user.avatar
                    val nickname = user.userNiceName
                    val language = LocaleManager.getInstance().language
                    val inviteLink = AppUtils.buildInviteUrl(uid, token, avatar, nickname, language)
                    WebViewActivity.launch(activity.context, inviteLink)
                }
            }
        }
    }
}
