package voice

/**
 * Shared holder of the voice player pieces; onError takes errors that can no longer be delivered
 * to an observer.
 */
object VoicePlayer {
    /** Prints the error and hands it to the current thread's uncaught-exception handler. */
    @JvmStatic
    fun onError(error: Throwable) {
        error.printStackTrace()
        val thread = Thread.currentThread()
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }
}
