package chat

/** Told that an IM operation finished successfully (TaskAdapter passes its onSuccess on here). */
interface CompletionCallback {
    fun toggleAndFinish()
}
