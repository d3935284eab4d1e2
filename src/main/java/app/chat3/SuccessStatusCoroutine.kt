/*
 * Publishes a Success update for msgTip on MessageStatusBus, using the same id rule as the other
 * status senders.
 */
package app.chat3

import com.garrevex.phonelive.bean.ChatMsgEntity

/**
 * 发送“成功”状态
 */
internal suspend fun successStatusCoroutine(
    msgTitle: String?,
    msgTip: ChatMsgEntity,
    defaultValue: String?
) {
    MessageStatusBus.publish(
        MessageStatusUpdate(
            eventType = ChatSendStatus.Success,
            eventConversationId = run {
                // Null gives ""; blank, e.g. "  ", takes defaultValue or ""; otherwise msgTitle
                // unchanged.
                when {
                    msgTitle == null -> ""

                    msgTitle.isBlank() -> defaultValue ?: ""

                    else -> msgTitle
                }
            },
            msg = msgTip
        )
    )
}
