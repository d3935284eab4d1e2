/*
 * Calls sessionCleaner.clear() on the receiving SessionController and returns its result.
 */
package app.session.disconnect

internal suspend inline fun SessionController.awaitThen() = sessionCleaner.clear()
