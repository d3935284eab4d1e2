/*
 * Joins an already encoded key and value as "key=value", or returns the bare key when the value is
 * blank.
 */
package urlencoding

object QueryPairFormatter : (Pair<String, String>) -> CharSequence {
    override fun invoke(raw: Pair<String, String>): CharSequence {
        val key = raw.first
        val value = raw.second
        return if (!value.isBlank()) "$key=$value" else key
    }
}
