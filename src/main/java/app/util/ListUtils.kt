/*
 * Static wrappers over Kotlin's standard list functions, so Java callers can use them without
 * extension syntax.
 */
package app.util

/** List helpers the app calls from Java and Kotlin alike. */
object ListUtils {
    @JvmStatic
    fun <T> of(element: T): List<T> = listOf(element)

    /**
     * Throws NoSuchElementException on an empty list; firstOrNull below returns null instead.
     */
    @JvmStatic
    fun <T> first(list: List<T>): T = list.first()

    @JvmStatic
    fun <T> firstOrNull(list: List<T>): T? = list.firstOrNull()

    @JvmStatic
    fun <T> toList(items: Iterable<T>): List<T> = items.toList()

    @JvmStatic
    fun <T> toMutableList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    @JvmStatic
    fun <T> copyOf(items: Iterable<T>): List<T> = items.toList()
}
