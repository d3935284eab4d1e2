package app.helper

import android.os.Build

/** The runtime permissions asked for before media is read. */
object PermissionSets {
    /** READ_MEDIA_VIDEO from API 33 on, READ_EXTERNAL_STORAGE before. */
    @JvmStatic
    fun getVideoPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= 33) {
            arrayOf("android.permission.READ_MEDIA_VIDEO")
        } else {
            arrayOf("android.permission.READ_EXTERNAL_STORAGE")
        }
}
