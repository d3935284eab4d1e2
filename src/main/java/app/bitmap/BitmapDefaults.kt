package app.bitmap

import android.graphics.Bitmap

/** Bitmap settings used when a request names none. */
object BitmapDefaults {
    val config: Bitmap.Config = Bitmap.Config.ARGB_8888
}
