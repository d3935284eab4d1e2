package strings

/**
 * String-building helpers shared by the models' toString methods.
 */
object StringTrimmer {
    /** Appends [value] and then [tail] to [sb] and returns the whole text. */
    @JvmStatic
    fun appendTail(sb: StringBuilder, value: String?, tail: String?): String =
        sb.append(value).append(tail).toString()
}
