package messaging

import app.chat3.ConversationLoader

/** The end of a conversation list load, by [kind]: 0 shows the loaded list, 1 tells it failed. */
class FeedState(private val loader: ConversationLoader, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> loader.refreshList()
            else -> loader.showToast()
        }
        return Unit
    }
}
