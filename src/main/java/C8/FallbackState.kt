package C8

/**
 * The toast shower's state used when none was set before the app started.
 */
class FallbackState
