package functions

/** Takes how far an app bar has collapsed, in pixels (0 when fully expanded). */
fun interface OffsetCallback {
    fun invoke(offset: Float)
}
