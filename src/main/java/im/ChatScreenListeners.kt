package im

/** The group chat screen's roles: a listener of group changes and the receiver of history pages. */
typealias GroupEventListener = app.chat3.GroupEventListener

typealias SendMessageListener = app.chat3.HistoryLoadCallback
