package strings

/** Text tests. */
object TextChecks {
    /** True for null, empty or only-whitespace text. */
    @JvmStatic
    fun isBlank(text: CharSequence?): Boolean = text == null || text.isBlank()

    /** True for null or empty text (whitespace counts as text). */
    @JvmStatic
    fun isEmptyText(text: CharSequence?): Boolean = text.isNullOrEmpty()
}
