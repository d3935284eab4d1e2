package app.holder

/**
 * A value that may not be known yet: [await] suspends until it is.
 */
interface ValueSource {
    val value: Any?

    suspend fun await(): Any?
}
