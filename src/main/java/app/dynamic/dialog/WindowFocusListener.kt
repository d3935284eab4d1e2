package app.dynamic.dialog

/** The comment sheet's window focus listener, written once as DialogFocusListener. */
typealias WindowFocusListener = DialogFocusListener
