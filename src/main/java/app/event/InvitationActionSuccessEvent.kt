package app.event

/** Posted when a group invitation of [groupId] was accepted or declined (chat screens reload or close). */
class InvitationActionSuccessEvent(val groupId: String)
