package app.events

/** EventBus event: the chat [groupId] is being opened from a notification (other open chats close). */
class GroupIdEvent(val groupId: String?)
