/*
 * Maps long ids, held ascending in ids, to the row list stored at the same position in rowsById,
 * and answers the RowIndex lookups over them. getRowsById and idAt read by position, while
 * indexOfId returns the position just past the last copy of an id.
 */
package app.conversation

import java.util.ArrayList
import java.util.Collections
import text.RowIndex
import com.google.common.base.Preconditions
import util.SortedLists

class ConversationIndex(
    val rowsById: ArrayList<*>,
    val ids: ArrayList<*>,
) : RowIndex {

    constructor() : this(ArrayList<Any?>(), ArrayList<Any?>())

    override val size: Int
        get() = ids.size

    @Suppress("UNCHECKED_CAST")
    override fun getRowsById(id: Long): List<Any?> {
        val index = SortedLists.findIndex(ids, id, false)

        return if (index == -1) Collections.emptyList() else rowsById[index] as List<Any?>
    }

    override fun idAt(i: Int): Long {
        Preconditions.checkArgument(i >= 0)
        Preconditions.checkArgument(i < ids.size)
        return ids[i] as Long
    }

    @Suppress("UNCHECKED_CAST")
    override fun indexOfId(id: Long): Int {
        val times = ids as List<Long>
        // Needs ids sorted ascending. Example with ids [3, 5, 5, 8]: id 5 hits one of the 5s and
        // steps on to 3, and id 4 gives -3, inverted to 2.
        var index = Collections.binarySearch(times, id)
        if (index < 0) {
            // not found: take the insertion point
            index = index.inv()
        } else {
            // step past every entry equal to id
            val size = times.size
            index++
            while (index < size && times[index].compareTo(id) == 0) {
                index++
            }
        }
        // A position at the end of the list becomes -1, as for id 8 or 9 in [3, 5, 5, 8].
        return if (index >= ids.size) -1 else index
    }

    fun isSameIdAt(i: Int, j: Int): Boolean {
        return (ids[i] as Long) == (ids[j] as Long)
    }
}
