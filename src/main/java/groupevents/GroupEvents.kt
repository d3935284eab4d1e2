package groupevents

/** The chat screens' events under the names the one-to-one chat screen imports (app.event). */
typealias ClearAllMsgEvent = app.event.ClearAllMsgEvent

typealias InvitationActionEvent = app.event.InvitationActionSuccessEvent
