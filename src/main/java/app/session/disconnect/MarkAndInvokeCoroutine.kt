/*
 * Clears the session, sets isDisconnected, then calls onDisconnectSuccess, in that order.
 */
package app.session.disconnect

internal suspend inline fun SessionController.markAndInvoke(onDisconnectSuccess: () -> Unit) {
    awaitThen()
    isDisconnected = true
    onDisconnectSuccess()
}
