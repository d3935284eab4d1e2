package chat

import android.content.Intent
import android.view.View
import app.media.AppUtils
import app.media.openUserHome
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.garrevex.phonelive.chat.activity.PrivateChatUserInfoActivity

/**
 * Clicks of the one-to-one chat screen's title bar, by [kind]: 0 back, 1 the more button (the
 * chat settings screen of this conversation), 2 the peer's name (the peer's home page).
 */
class BlacklistCallback(private val activity: PrivateChatActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> activity.onBackPressed()
            1 -> {
                val conversation = activity.conversation ?: return
                activity.startActivity(
                    Intent(activity, PrivateChatUserInfoActivity::class.java)
                        .putExtra("conversationData", AppUtils.toJson2(conversation))
                )
            }
            else -> {
                val userId = activity.conversation?.userId ?: return
                openUserHome(activity, userId)
            }
        }
    }
}
