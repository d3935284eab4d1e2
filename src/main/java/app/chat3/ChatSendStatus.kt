package app.chat3

/** Phase of sending a chat message, published on MessageStatusBus as the send goes on. */
enum class ChatSendStatus {
    Begin,
    Progress,
    Success,
    Error,
}
