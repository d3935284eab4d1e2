package text

/**
 * Rows keyed by ascending ids (times): the rows in force at an id, and the ids where they change.
 */
interface RowIndex {
    /** How many ids there are. */
    val size: Int

    /** The rows in force at [id]; empty before the first id. */
    fun getRowsById(id: Long): List<Any?>

    /** The id at position [i]. */
    fun idAt(i: Int): Long

    /** Position of the first id after [id], or -1 when there is none. */
    fun indexOfId(id: Long): Int
}
