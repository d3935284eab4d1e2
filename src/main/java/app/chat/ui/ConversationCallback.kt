package app.chat.ui

import app.chat3.ChatManagerProvider
import app.chat3.ConversationActionCallback
import app.media.AppUtils
import chat.image.ConversationListFragment
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity

/**
 * Answer of pinning [entity] from [fragment]'s long-press menu ([kind] 1): on success the row
 * shows as pinned and the list is reloaded in its new order; a failure shows a toast.
 */
class ConversationCallback(
    private val fragment: ConversationListFragment,
    private val entity: ConversationEntity,
    private val kind: Int,
) : ConversationActionCallback {
    override fun leaveGroup() {
        entity.isPin = true
        ChatManagerProvider.get().refreshConversations()
    }

    override fun onAbort() {
        AppUtils.showToastById(R.string.chat_operation_failed)
    }
}
