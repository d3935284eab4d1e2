package app.feed

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

/**
 * Backgrounds of text posts in the share grid: each post keeps the one it was first given, the
 * next post gets the next colour in turn.
 */
object TextBackgroundCache {
    @JvmField
    val cache = HashMap<String, Drawable>()

    @JvmField
    val drawables: Array<Drawable?> = arrayOf(
        gradient(0xFF7B6CFF.toInt(), 0xFFB06CFF.toInt()),
        gradient(0xFFFF7A8A.toInt(), 0xFFFFB36C.toInt()),
        gradient(0xFF3FC1C9.toInt(), 0xFF5F8CFF.toInt()),
        gradient(0xFF4CC38A.toInt(), 0xFF9BD35A.toInt()),
    )

    @JvmField
    var index = 0

    private fun gradient(start: Int, end: Int): Drawable =
        GradientDrawable(GradientDrawable.Orientation.TL_BR, intArrayOf(start, end))
}
