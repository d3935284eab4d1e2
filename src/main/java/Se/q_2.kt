package Se

/** Collection steps under their short names: L0 reversed copy, t0 first element, C0 last element. */
object q_2 {
    @JvmStatic
    fun <T> L0(items: Iterable<T>): List<T> = items.reversed()

    @JvmStatic
    fun <T> t0(items: List<T>): T = items.first()

    @JvmStatic
    fun <T> C0(items: List<T>): T = items.last()
}
