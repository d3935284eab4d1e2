package app.task.coroutine

/** A wallet app the user can pick to connect with, named by its package. */
sealed class ExternalWallet(val packageName: String) : AbstractCoroutineTask()
