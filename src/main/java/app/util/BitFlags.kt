package app.util

/** Tests bits of the change masks that conversation rows are refreshed with. */
object BitFlags {
    @JvmStatic
    fun hasFlag(mask: Long, flag: Long): Boolean = mask and flag != 0L
}
