package app.event

/** Posted when the user left (or was removed from) a group. */
class QuitGroupEvent(val groupId: String)
