package app.chat

import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * A conversation's shown name changed: kind 0 the remark given to the peer, kind 1 the group's
 * name. The list row shows [text]; a null text or conversation changes nothing.
 */
class ConversationTextAction(
    private val pageView: MsgConversationPageView,
    private val conversation: ConversationEntity?,
    private val text: String?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val target = conversation ?: return
        val newName = text ?: return
        for (item in pageView.adapter.snapshotConversations()) {
            if (item.id != target.id) continue
            val copy = item.deepCopy()
            copy.name = newName
            if (kind == 1) {
                copy.groupInfo?.groupName = newName
            }
            pageView.updateConversation(copy)
        }
    }
}
