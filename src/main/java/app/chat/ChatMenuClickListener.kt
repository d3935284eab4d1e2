/*
 * Handles a click on a chat menu entry. Kind 0 opens the friend picker for creating a group, and
 * any other kind opens a global search screen. Each launch happens only when
 * AppUtils.canTriggerNow() returns true.
 */
package app.chat

import android.content.Intent
import android.view.View
import app.account.AccountManager
import app.media.AppUtils
import com.garrevex.phonelive.chat.activity.ChooseFriendsCreateGroupActivity

class ChatMenuClickListener(val owner: ChatMenuHolder, val menuClickKind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val handler = this.owner
        if (this.menuClickKind != 0) {
            if (AppUtils.canTriggerNow()) {
                val context = handler.mContext
                val searchIntent = Intent()
                // The search screen is named by package and class strings, so it is launched
                // without any compile-time reference to that class.
                searchIntent.setClassName(AccountManager.packageName, "com.obrolix.main.activity.GlobalSearchActivity")
                context.startActivity(searchIntent)
            }
        } else if (AppUtils.canTriggerNow()) {
            ChooseFriendsCreateGroupActivity.DEFAULT_COUNT
            val context = handler.mContext
            val groupIntent = Intent(context, ChooseFriendsCreateGroupActivity::class.java)
            context.startActivity(groupIntent)
        }
    }
}
