package util

import java.util.Collections

/**
 * Searches in lists sorted ascending.
 */
object SortedLists {
    /**
     * Position of the first of the largest elements that are at most [value]; -1 when every element
     * is larger, or 0 then when [stayInBounds] is set.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T : Comparable<T>> findIndex(elements: List<*>, value: T, stayInBounds: Boolean): Int {
        val list = elements as List<T>
        var index = Collections.binarySearch(list, value)
        if (index < 0) {
            index = -(index + 2)
        } else {
            while (index > 0 && list[index - 1].compareTo(value) == 0) {
                index--
            }
        }
        return if (stayInBounds) maxOf(0, index) else index
    }
}
