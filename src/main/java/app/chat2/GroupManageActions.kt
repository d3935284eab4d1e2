package app.chat2

import app.media.AppUtils
import com.garrevex.phonelive.chat.activity.ManagerGroupActivity

/** Member actions of the group info screen, by [kind]; 3: a tapped member's home page opens. */
class GroupManageActions(private val activity: ManagerGroupActivity, private val kind: Int) : (String) -> Any? {
    override fun invoke(userId: String): Any? {
        when (kind) {
            3 -> AppUtils.openUserHome(activity, userId)
        }
        return Unit
    }
}
