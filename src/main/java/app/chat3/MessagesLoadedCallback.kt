package app.chat3

/** A chat screen's receiver of history pages is a [HistoryLoadCallback]. */
typealias MessagesLoadedCallback = HistoryLoadCallback
