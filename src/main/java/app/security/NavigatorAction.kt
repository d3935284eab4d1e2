package app.security

/**
 * Action the toast shower runs with; [kind] is the form the Application installs (12).
 */
class NavigatorAction(val kind: Int)
