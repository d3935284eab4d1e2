package app.more

/**
 * What a tap on the "more" card does.
 */
fun interface MoreClickCallback {
    fun onClickMore()
}
