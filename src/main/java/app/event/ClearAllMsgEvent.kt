package app.event

/** Posted when all messages of the chat [groupId] were cleared (open chat screens empty their list). */
class ClearAllMsgEvent(val groupId: String)
