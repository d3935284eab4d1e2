package app.message

/** Corner radii of a message bubble, in pixels: top-left, top-right, bottom-right, bottom-left. */
data class BubbleCorners(
    val topLeft: Float,
    val topRight: Float,
    val bottomRight: Float,
    val bottomLeft: Float
) {
    /** The eight radii GradientDrawable.cornerRadii takes. */
    fun toCornerRadii(): FloatArray =
        floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
}
