/*
 * Routes a tap or long press on a conversation list row; the fragment installs one instance with
 * mode 0 for taps and one with mode 1 for long presses. A tap opens the system channel screen, the
 * group chat launcher or a private chat screen, depending on the entry's flags. A long press opens
 * a per-conversation menu dialog wired with the entry and the fragment. Launching reads the
 * fragment's context and does nothing when that context is absent.
 */
package chat.image

import android.content.Intent
import app.dispatch4.ActionHandler
import app.dispatch4.SwitchedCallback
import app.media.AppUtils
import app.post.PostActionHandler
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.chat.activity.PrivateChatActivity
import com.garrevex.phonelive.chat.activity.SystemChannelActivity
import app.launcher.GroupChatLauncher
import ui.dialogs.ConversationMenuDialog

// 会话列表条目被点击 / 长按时的统一处理。mode=0 点击、mode=1 长按。
// 点击：按会话类型跳转到私聊/群聊/系统频道；长按：弹出 ConversationMenuDialog，
// 让用户对单个会话做固定/免打扰等操作。
class ConversationItemAction(
    val presenter: ConversationListFragment,
    val mode: Int
) : (ConversationEntity) -> Unit {
    override fun invoke(conversation: ConversationEntity) {
        // Any mode other than 0 counts as a long press, so mode 1 and mode 5 behave the same.
        if (mode != 0) {
            longPress(conversation)
            return
        }
        openChat(conversation)
    }

    private fun openChat(conversation: ConversationEntity) {
        val presenter = presenter
        // The system channel is recognised only when the flag is set and the id also equals
        // "-9999"; a system-flagged entry with any other id falls through to the group or private
        // branch.
        if (conversation.isSystemChannel && conversation.id == "-9999") {
            presenter.context?.let {
                it.startActivity(Intent(it, SystemChannelActivity::class.java))
            }
        } else if (conversation.isGroup) {
            presenter.context?.let { GroupChatLauncher.open(it, conversation, false) }
        } else {
            presenter.context?.let {
                it.startActivity(
                    Intent(it, PrivateChatActivity::class.java)
                        .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .putExtra("conversationData", AppUtils.toJson2(conversation))
                )
            }
        }
    }

    private fun longPress(conversation: ConversationEntity) {
        val presenter = presenter
        // The fragment sets menuEnabled to false in onPostResume, and long presses are ignored
        // while it stays false.
        if (!presenter.menuEnabled) return
        // The system channel entry never gets the menu, matching the same id check used for taps.
        if (conversation.isSystemChannel && conversation.id == "-9999") return
        ConversationMenuDialog().apply {
            pinned = conversation.isPin
            val groupInfo = conversation.groupInfo
            // An entry without group info always passes false here.
            needBlockUi = if (groupInfo != null) groupInfo.isNeedBlockUI else false
            switchedCallback = SwitchedCallback(2, presenter, conversation)
            notDisturbStatus = conversation.notDisturbStatus
            postActionHandler = PostActionHandler(3, conversation)
            actionHandler = ActionHandler(26, conversation, presenter)
        }.show(presenter.childFragmentManager, ConversationMenuDialog::class.java.name)
    }
}
