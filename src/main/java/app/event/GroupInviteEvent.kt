package app.event

/** Posted on the EventBus when the user joins a group through an invitation from [inviterId]. */
data class GroupInviteEvent(val inviterId: String, val groupId: String, val groupName: String)
