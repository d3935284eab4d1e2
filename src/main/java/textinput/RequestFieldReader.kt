package textinput

/**
 * Field helpers shared by the models' toString methods.
 */
object RequestFieldReader {
    /** Appends [value] and then [tail] to [sb] and returns the whole text. */
    @JvmStatic
    fun appendField(sb: StringBuilder, value: Boolean, tail: String?): String =
        sb.append(value).append(tail).toString()
}
