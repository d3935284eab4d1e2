package app.chat.ui

import app.chat3.ChatManager
import app.chat3.ChatManagerProvider
import app.chat3.ConversationActionCallback
import app.event.QuitGroupEvent
import app.media.AppUtils
import chat.image.ConversationListFragment
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Answer of deleting [entity] from [fragment]'s long-press menu ([kind] 1): on success the row
 * leaves the list (after the manager's report of the deleted conversation, which goes through its
 * queue and then the main thread); a failure shows a toast.
 */
class ConversationCallback(
    private val fragment: ConversationListFragment,
    private val entity: ConversationEntity,
    private val kind: Int,
) : ConversationActionCallback {
    override fun leaveGroup() {
        val manager = ChatManagerProvider.get() as ChatManager
        manager.queueHandler.post {
            manager.mainHandler.post {
                if (fragment.view != null) {
                    fragment.binding.pageView.adapter.onQuitGroupEvent(QuitGroupEvent(entity.id))
                }
            }
        }
    }

    override fun onAbort() {
        AppUtils.showToastById(R.string.chat_operation_failed)
    }
}
