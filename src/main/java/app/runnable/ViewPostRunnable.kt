package app.runnable

import app.chat3.ChatManagerProvider
import com.garrevex.phonelive.bean.ConversationEntity
import com.garrevex.phonelive.view.MsgConversationPageView

/**
 * Work for the conversation page on its worker thread (kind 12): the group infos of a page just
 * shown are refreshed, skipping groups refreshed in the last three minutes.
 */
class ViewPostRunnable(
    private val kind: Int,
    private val page: List<ConversationEntity>,
    private val view: MsgConversationPageView
) : Runnable {
    override fun run() {
        val groups = page.filter { it.isGroup }
        if (groups.isNotEmpty()) {
            ChatManagerProvider.get().postStatusUpdates(groups, true, false, null)
        }
    }
}
