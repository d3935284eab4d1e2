package text

/** String helpers of the group screens. */
object ResolveMode {
    /** The parts joined in order. */
    @JvmStatic
    fun concat(vararg parts: Any?): String = parts.joinToString("") { it?.toString() ?: "" }
}
