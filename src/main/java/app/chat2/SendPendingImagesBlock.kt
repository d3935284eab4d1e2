package app.chat2

import kotlinx.coroutines.CoroutineScope

/** The coroutine body that sends the images picked for the chat, one by one (sendPendingImages). */
class SendPendingImagesCoroutine(val list: List<*>, val activity: BaseChatActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sendPendingImages(list.map { it.toString() }, activity)
    }
}
