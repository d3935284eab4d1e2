package app.chatflow

/** The renamed name of app.chat.ActionRunner (kind 18: the group just created opens). */
typealias DeferredAction = app.chat.ActionRunner
