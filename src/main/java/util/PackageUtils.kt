package util

import android.content.Context
import android.content.pm.PackageManager

/** Questions about the other apps on the device. */
object PackageUtils {
    /** Whether the app with [packageName] is installed. */
    @JvmStatic
    fun isInstalled(context: Context, packageName: String): Boolean =
        try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
}
