/*
 * Handles a tap on a topic's post action, but only when AppUtils.canTriggerNow() allows it. In
 * edit mode it opens MetaTopicEditActivity with the topic id. Otherwise a logged-out user gets a
 * login dialog, DebugConfig.ENABLED produces a toast and stops, and only after both checks is
 * CreatePostActivity opened with the whole topic.
 */
package app.post2

import com.garrevex.phonelive.R
import android.content.Context
import android.content.Intent
import android.view.View
import app.dialogs.LoginDialogFragment
import app.media.AppUtils
import app.model.DebugConfig
import com.obrolix.common.bean.ActiveTopicBean
import com.obrolix.main.activity.CreatePostActivity
import com.obrolix.main.activity.MetaTopicEditActivity
import app.choosevideo.AbsActivity as HostActivity
import app.account.AccountManager

class PostActionClickListener(
    val editMode: Boolean,
    val context: Context,
    val topic: ActiveTopicBean
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (AppUtils.canTriggerNow()) {
            if (editMode) {
                val intent = Intent(context, MetaTopicEditActivity::class.java)
                intent.putExtra("DATA", topic.id)
                context.startActivity(intent)
                return
            }
            if (!AccountManager.current().isLoggedIn) {
                val dialog = LoginDialogFragment()
                // context must be the hosting activity for this cast to hold.
                dialog.show((context as HostActivity).supportFragmentManager, "NotLoginDialogFragment")
                return
            }
            val modeIndex = CreatePostActivity.DEFAULT_MODE
            if (DebugConfig.ENABLED) {
                AppUtils.showToastById(R.string.must_operation_in_release)
                return
            }
            val intent = Intent(context, CreatePostActivity::class.java)
            // Uses the same "DATA" key as the edit path, but this one holds the topic itself,
            // which must be Parcelable.
            intent.putExtra("DATA", topic as android.os.Parcelable)
            context.startActivity(intent)
        }
    }
}
