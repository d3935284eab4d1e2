package app.chat3

import app.chat2.ChatActionHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * The message status branch of the collector PendingStatusFlushJob follows MessageStatusBus with
 * (its first-commit class app.flow.TaggedFlowCollector otherwise holds merged library flows):
 * each update [matches] accepts goes to [action] and leaves the pending list.
 */
class StatusUpdateCollector(
    private val kind: Int,
    private val matches: ChatActionHandler,
    private val action: ChatActionHandler,
) : FlowCollector<MessageStatusUpdate> {
    override suspend fun emit(value: MessageStatusUpdate) {
        if (matches.invoke(value) as Boolean) {
            action.invoke(value)
            synchronized(MessageStatusBus.lock) {
                MessageStatusBus.pendingUpdates.remove(value)
            }
        }
    }
}
