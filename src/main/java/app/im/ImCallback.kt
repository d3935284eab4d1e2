package app.im

import app.chat3.ChatManagerProvider
import app.chat3.ConversationActionCallback
import app.media.AppUtils
import chat.image.ConversationListFragment
import com.garrevex.phonelive.R
import com.garrevex.phonelive.bean.ConversationEntity
import ui.dialogs.ConversationMenuDialog

/**
 * Answer of unpinning [entity] from the conversation list's long-press menu ([kind] 3): on success
 * the row shows as unpinned and the list is reloaded in its new order, a failure shows a toast;
 * the menu [dialog] closes either way.
 */
class ImCallback(
    private val entity: ConversationEntity,
    private val fragment: ConversationListFragment,
    private val dialog: ConversationMenuDialog,
    private val kind: Int,
) : ConversationActionCallback {
    override fun leaveGroup() {
        entity.isPin = false
        ChatManagerProvider.get().refreshConversations()
        dialog.dismiss()
    }

    override fun onAbort() {
        AppUtils.showToastById(R.string.chat_operation_failed)
        dialog.dismiss()
    }
}
