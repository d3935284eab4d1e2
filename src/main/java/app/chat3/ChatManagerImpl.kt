package app.chat3

/** The first commit's name of the IM manager implementation: [ChatManager] (see SHARED.md). */
typealias ChatManagerImpl = ChatManager
