package Se

/**
 * Collection steps under their short names: L0 reversed copy, t0 first element, C0 last element,
 * v0 first element or null, E0 last element or null.
 */
object q_2 {
    @JvmStatic
    fun <T> L0(items: Iterable<T>): List<T> = items.reversed()

    @JvmStatic
    fun <T> t0(items: List<T>): T = items.first()

    @JvmStatic
    fun <T> C0(items: List<T>): T = items.last()

    @JvmStatic
    fun <T> v0(items: List<T>): T? = items.firstOrNull()

    @JvmStatic
    fun <T> E0(items: List<T>): T? = items.lastOrNull()
}
