package app.collections

/** List helpers of the chat pickers. */
object ListUtils {
    /** A sorted copy of [list] (the list itself is left as it is). */
    @JvmStatic
    fun <T> arrange(list: Iterable<T>, comparator: Comparator<in T>): List<T> = list.sortedWith(comparator)
}
