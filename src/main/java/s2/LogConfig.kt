package s2

import app.adapters.DefaultLogOutput
import app.adapters.LogLoader

/**
 * The app's log settings: whether debug lines are written ([onDebug]), where lines go
 * ([logOutput]), whether they are also saved through [loader] ([saveLog]) and how many times a
 * failed save is retried ([retryCount]).
 */
class LogConfig(val loader: LogLoader) {
    var onDebug: Boolean = false
    var logOutput: DefaultLogOutput? = null
    var saveLog: Boolean = false
    var retryCount: Int = 0
}
