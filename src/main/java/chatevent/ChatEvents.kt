package chatevent

/** The chat screens' events under the names the group chat screen imports (app.event). */
typealias ClearAllMsgEvent = app.event.ClearAllMsgEvent

typealias InvitationActionSuccessEvent = app.event.InvitationActionSuccessEvent
