package app.dns

/**
 * Request and model helpers.
 */
object ApiRequestFactory {
    /** One step of a field-by-field hash: adds [value]'s hash to [hash] and multiplies by [factor]. */
    @JvmStatic
    fun hashWith(hash: Int, factor: Int, value: String): Int = (hash + value.hashCode()) * factor
}
