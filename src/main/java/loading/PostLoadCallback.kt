package loading

/** The short-video pager's page-result handler (DispatchFunction kinds 1 and 2). */
typealias PostLoadCallback = app.ui.listeners.DispatchFunction
