@file:JvmName("ConnectManager")

package app.task.coroutine

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Wallet connection requests that are waiting for the wallet app to answer; the countdown timer
 * clears them when its time runs out.
 */
@JvmField
val pendingRequests = CopyOnWriteArrayList<PendingState>()
