package app.im

/** The renamed name of the IM manager provider. */
typealias ChatManagerProvider2 = app.chat3.ChatManagerProvider
