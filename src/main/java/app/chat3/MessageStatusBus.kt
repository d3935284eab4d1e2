/*
 * Publishes message send-status updates to flow collectors and queues each one whose message id is
 * non-empty, for later draining under the shared lock.
 */
package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity
import java.util.LinkedList
import kotlinx.coroutines.flow.MutableSharedFlow

object MessageStatusBus {
    @JvmField
    val statusFlow: MutableSharedFlow<MessageStatusUpdate> = MutableSharedFlow(
        0, 64
    )

    @JvmField
    val pendingUpdates = LinkedList<MessageStatusUpdate>()
    @JvmField
    val lock = Any()

    suspend fun publish(update: MessageStatusUpdate): Unit {
        statusFlow.emit(update)
        synchronized(lock) {
            val msgObj: ChatMsgEntity = update.msg
            if (msgObj.id.length > 0) {
                pendingUpdates.offer(update)
            }
        }

    }
}
