package t2

import s2.LogConfig

/**
 * Holds the log configuration the app runs with; [install] replaces it.
 */
object RetryAction {
    @JvmStatic
    var config: LogConfig? = null
        private set

    @JvmStatic
    fun install(logConfig: LogConfig) {
        config = logConfig
    }
}
