package app.postfeed

import app.chat3.ChatManager

/** ChatManager.findMessage with value-returning end callbacks (ChatPostSource passes LazyValueProvider(26)). */
internal fun ChatManager.findMessage(
    targetMsgId: String,
    onSuccess: (Any?) -> Unit,
    onFailure: () -> Any?,
    onComplete: () -> Any?,
) = findMessage(targetMsgId, onSuccess, { onFailure(); Unit }, { onComplete(); Unit })
