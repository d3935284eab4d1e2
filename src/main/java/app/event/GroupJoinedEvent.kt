package app.event

/** Posted on the EventBus when the user has joined the group [groupId]. */
data class GroupJoinedEvent(val groupId: String)
