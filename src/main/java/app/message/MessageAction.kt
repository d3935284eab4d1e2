package app.message

/** An action run for a message row (click, long click, menu entry); it is given the message. */
typealias MessageAction = (Any?) -> Any?
