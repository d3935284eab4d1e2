package app.text

/** The app's text watcher by kind; written once in package watchers. */
typealias TextChangeWatcher = watchers.TextChangeWatcher
