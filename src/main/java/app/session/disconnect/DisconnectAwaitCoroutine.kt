/*
 * Same body as awaitThen: calls sessionCleaner.clear() on the receiving SessionController.
 */
package app.session.disconnect

internal suspend inline fun SessionController.awaitDisconnect() = sessionCleaner.clear()
