package app.adapters

/**
 * Log output to logcat; [priority] is the android.util.Log level (6 = ERROR) used for its lines.
 */
class DefaultLogOutput(val priority: Int)
