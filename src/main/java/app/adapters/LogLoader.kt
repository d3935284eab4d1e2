package app.adapters

import android.content.Context
import java.util.concurrent.ExecutorService

/**
 * Saves log lines to the app's files on [executor], off the calling thread.
 */
class LogLoader(val context: Context, val executor: ExecutorService)
