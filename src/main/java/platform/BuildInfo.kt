package platform

import android.os.Build

/** The device's API level, as the player screens read it (ExoPlayer's Util.SDK_INT). */
object BuildInfo {
    @JvmField
    val sdkInt: Int = Build.VERSION.SDK_INT
}
