package app.chat3

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import app.chat2.ChatActionHandler
/* left out: merged wallet-client flow internals (README); the status branch is app.chat3.StatusUpdateCollector
import app.flow.TaggedFlowCollector as StatusUpdateCollector
*/

class PendingStatusFlushJob(
    val state: ChatActionHandler,
    val filter: ChatActionHandler
) : suspend (CoroutineScope) -> Unit {



    /**
     * Updates published before collection began are drained here so none are lost between publish
     * and subscribe.
     */
    override suspend fun invoke(p1: CoroutineScope) {
        // Hand over the queued updates first, then follow new ones from the flow.
        val lock = MessageStatusBus.lock
        val matches = state
        val action = filter
        synchronized(lock) {
            val iterator = MessageStatusBus.pendingUpdates.iterator()
            while (iterator.hasNext()) {
                val update = iterator.next()
                // Only updates the filter accepts are handled and removed; the rest stay queued
                // for another job.
                if (matches.invoke(update) as Boolean) {
                    action.invoke(update)
                    if (true) iterator.remove()
                }
            }
        }

        val flow: SharedFlow<MessageStatusUpdate> = MessageStatusBus.statusFlow
        // The collector keeps running until the scope is cancelled.
        flow.collect(StatusUpdateCollector(12, state, filter))
    }
}
